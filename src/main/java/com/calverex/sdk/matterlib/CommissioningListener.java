/*
 * Receives the commissioning stack's events for one run and forwards them to the owning
 * MatterCommissioner. On completion it tells BluetoothHelper the connection closed and starts
 * checkVendorCompat, whose ActivationCallback continues into cloud activation. On the NOC step it
 * reports status 3 to extended callbacks and writes the gateway ACL, and errors are logged as pair
 * failures and end the run through notifyError. The vendor and product ids read during
 * commissioning are stored on the commissioner and in the pair log.
 */
package com.calverex.sdk.matterlib;

import chip.devicecontroller.ChipDeviceController;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.api.ICompletionListener;
import com.calverex.sdk.matter.discover.BluetoothHelper;
import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.sdk.matter.util.RecordPairLog;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.MatterActivatorExtCallback;
import com.calverex.smart.sdk.bean.ConnectResult;

public class CommissioningListener implements ICompletionListener {

    public final ConnectResult connectResult;

    public final MatterCommissioner commissioner;

    public final SetupPayload payload;

    public CommissioningListener(MatterCommissioner commissioner, ConnectResult connectResult, SetupPayload payload) {
        this.commissioner = commissioner;
        this.connectResult = connectResult;
        this.payload = payload;
    }

    @Override
    public void onCommissioningComplete(long deviceId, int status) {
        L.i("thing_matter_pair ", "The commissioning complete " + deviceId);
        CertifiedUtil.log(MatterCommissioner.TAG, "onCommissioningComplete");
        BluetoothHelper.INSTANCE.onNotifyChipConnectionClosed(0);
        // ActivationCallback reads commissioner, payload and connectResult back from this listener
        // when the check ends.
        ActivationCallback activationCallback = new ActivationCallback(CommissioningListener.this, deviceId);
        commissioner.checkVendorCompat(deviceId, connectResult, activationCallback);
    }

    @Override
    public void onDeviceAttestationFailed(long nodeId, long errorCode, int content) {
        // The callback may already be null after notifyError or release; the event is then
        // dropped.
        if (commissioner.activatorCallback != null) {
            commissioner.activatorCallback.onDeviceAttestationFailed(nodeId, errorCode, content);
        }
    }

    @Override
    public void onError(String code, String advice) {
        commissioner.recordPairFailure(code, advice);
        commissioner.notifyError(code, advice);
    }

    @Override
    public void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId) {
        L.i(MatterCommissioner.TAG, "onReadCommissioningInfo() called with: vendorId = [" + vendorId + "], productId = [" + productId + "], wifiEndpointId = [" + wifiEndpointId + "], threadEndpointId = [" + threadEndpointId + "]");
        // startThirdPartyActivation reads these two fields later; until this callback runs they
        // stay 0.
        commissioner.vendorId = vendorId;
        commissioner.productId = productId;
        String vid = Integer.toString(commissioner.vendorId);
        String pid = Integer.toString(commissioner.productId);

        RecordPairLog.INSTANCE.vendorId = vid;
        RecordPairLog.INSTANCE.productId = pid;
        // The discriminator goes into the pairing log only when the payload carries one.
        if (payload != null && payload.discriminator != null) {
            RecordPairLog.INSTANCE.discriminator = payload.discriminator.value;
        }
    }

    @Override
    public void onSendNOC(long deviceId) {
        ChipDeviceController controller = MatterControllerManager.getInstance().getController();
        // Without a controller the run ends with 3005 and no ACL is written.
        if (controller == null) {
            commissioner.notifyError("3005", "DeviceController is illegal");
            return;
        }
        if (commissioner.activatorCallback instanceof MatterActivatorExtCallback) {
            ((MatterActivatorExtCallback)commissioner.activatorCallback).onCommissioningStatusUpdate(3);
        }
        long devicePointer = controller.getDeviceBeingCommissionedPointer(deviceId);
        String gwId = this.connectResult.gwId;
        // Only isThingMatter devices get an ACL entry for the gateway, even when gwId is empty.
        if (this.connectResult.isThingMatter) {
            commissioner.writeAclEntry(devicePointer, gwId);
        }
    }


}
