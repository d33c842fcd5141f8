/*
 * Singleton bridge between commissioning requests and MatterService: setCompletionListener must be
 * called first, because it stores the listener, makes sure the main controller exists and
 * registers this object as MatterService's listener. The commission methods hand Wi-Fi, Thread or
 * no credentials with the node id to MatterService.commissionDevice. Controller events then come
 * back through the MatterPairingListener methods, which forward errors, the SendNOC stage,
 * completion, attestation failure and commissioning info to the stored listener, and are dropped
 * when none is set.
 */
package com.calverex.sdk.matterlib;

import chip.devicecontroller.NetworkCredentials;

import com.calverex.sdk.matter.api.ICompletionListener;
import com.calverex.smart.android.common.utils.L;

import java.math.BigInteger;

/**
 * Starts commissioning of the device with an open PASE session through MatterService and turns
 * the controller's events into the commissioning run's completion listener calls.
 */
public class MatterCommissionHelper implements MatterPairingListener {
    private static final String TAG = "thing_matter MatterCommissionHelper";
    private static final MatterCommissionHelper INSTANCE = new MatterCommissionHelper();

    private ICompletionListener completionListener;

    public static MatterCommissionHelper getInstance() {
        return INSTANCE;
    }

    public void setCompletionListener(ICompletionListener listener) {
        this.completionListener = listener;
        MatterService.getInstance().getMainDeviceController();
        MatterService.getInstance().setListener(this);
    }

    public void commissionWifi(String ssid, String password, long nodeId) {
        MatterService.getInstance().commissionDevice(NetworkCredentials.forWiFi(new NetworkCredentials.WiFiCredentials(ssid, password)), nodeId);
    }

    /** The dataset comes as hex text. */
    public void commissionThread(String dataset, long nodeId) {
        // Prefixing 01 keeps the leading zero bytes of the hex text that BigInteger would
        // otherwise drop, and keeps the value positive so no sign byte is added; the copy below
        // strips that extra byte. For dataset "0e08" the parse gives 01 0e 08 and the dataset
        // becomes 0e 08.
        byte[] raw = new BigInteger("01" + dataset, 16).toByteArray();
        byte[] operationalDataset = new byte[raw.length - 1];
        System.arraycopy(raw, 1, operationalDataset, 0, operationalDataset.length);
        MatterService.getInstance().commissionDevice(NetworkCredentials.forThread(new NetworkCredentials.ThreadCredentials(operationalDataset)), nodeId);
    }

    /** The device is already on the network: commissioned without credentials. */
    public void commissionOnNetwork(long nodeId, String ipAddress, int port, int discriminator, long setupPinCode) {
        L.i(TAG, "commission on network " + ipAddress + ":" + port + " discriminator " + discriminator);
        // Null credentials are passed, so no network is provisioned during this commissioning.
        MatterService.getInstance().commissionDevice(null, nodeId);
    }

    /** The cloud has activated the device commissioned as nodeId. */
    public void notifyActivated(long nodeId) {
        L.i(TAG, "device activated, node " + nodeId);
    }

    @Override
    public void onPairingComplete(int code) {
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        if (completionListener != null) {
            completionListener.onError(errorCode, errorMsg);
        }
    }

    @Override
    public void onCommissioningStatusUpdate(long nodeId, String stage, int errorCode) {
        // Only a SendNOC stage with error code 0 is reported; other stages, and failing ones, are
        // ignored here.
        if (completionListener != null && errorCode == 0 && "SendNOC".equals(stage)) {
            completionListener.onSendNOC(nodeId);
        }
    }

    @Override
    public void onCommissioningComplete(long nodeId, int errorCode) {
        if (completionListener == null) {
            return;
        }
        if (errorCode == 0) {
            completionListener.onCommissioningComplete(nodeId, errorCode);
        } else {
            // A non-zero code becomes error 3005 with the code in its message, in place of a
            // completion call.
            completionListener.onError("3005", "commissioning failed: " + errorCode);
        }
    }

    @Override
    public void onDeviceAttestationFailed(long devicePtr, long nodeId, int errorCode) {
        if (completionListener != null) {
            completionListener.onDeviceAttestationFailed(nodeId, errorCode, 0);
        }
    }

    @Override
    public void onConnectNetworkResponse(long nodeId, int networkStatus, String debugText) {
    }

    @Override
    public void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId) {
        if (completionListener != null) {
            completionListener.onReadCommissioningInfo(vendorId, productId, wifiEndpointId, threadEndpointId);
        }
    }
}
