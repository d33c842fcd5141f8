/*
 * Handles the result of the PASE connection that ApplyNodeIdCallback starts. On success it stops
 * discovery and stores the establish result on the BLE or mDNS part of the shared DiscoveryResult.
 * It then either reads the uuid and product id from a Thread device through ReadThingUuidCallback
 * or goes straight to the owner's checkDevice. Errors go to the owner's onEstablishPaseError, and
 * commissioning info read during pairing updates the setup payload.
 */
package com.calverex.sdk.matterlib;

import com.calverex.sdk.matter.discover.DiscoveryDeviceManager;
import com.calverex.sdk.matter.util.CountdownUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.MatterDevicePairCallback;
import com.calverex.smart.sdk.bean.EstablishResult;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

public class PairCallback implements MatterDevicePairCallback {

    public final ApplyNodeIdCallback applyNodeIdCallback;

    /**
     * Node id granted by the cloud; used to look up the commissioning device pointer.
     */
    public final long nodeId;

    public PairCallback(ApplyNodeIdCallback applyNodeIdCallback, long nodeId) {
        this.applyNodeIdCallback = applyNodeIdCallback;
        this.nodeId = nodeId;
    }

    @Override
    public void matterPairSuccess(EstablishResult establishResult) {
        // Discovery is stopped before the timeout check, so a success that arrives too late still
        // ends scanning.
        DiscoveryDeviceManager.INSTANCE.stopDiscovery();
        if (CountdownUtil.INSTANCE.isTimeout()) return;

        // Only BLE and mDNS results have a slot for the establish result; any other type leaves it
        // unset. checkDevice later reads it from the matching slot.
        switch (applyNodeIdCallback.discoveryResult.discoveryType) {
            case BLE:
                applyNodeIdCallback.discoveryResult.bleResult.establishResult = establishResult;
                break;
            case MDNS:
                applyNodeIdCallback.discoveryResult.mdnsResult.establishResult = establishResult;
                break;
            default:
        }

        long devicePointer = MatterControllerManager.getInstance().getCommissioningDevicePointer(nodeId);
        // Only Thread devices take the extra read; other types are checked with the values already
        // collected.
        if (establishResult.typeEnum == MatterDeviceTypeEnum.THREAD) {
            // read uuid and pid from the device
            MatterClustersOperate.readThingUuidAndPid(devicePointer, new ReadThingUuidCallback(this));
        } else {
            applyNodeIdCallback.owner.checkDevice(applyNodeIdCallback.discoveryResult);
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        L.i("thing_matter ThingConnectMatterDevice", "[establishPASEConnection ] pair device fail " + errorMsg);
        applyNodeIdCallback.owner.onEstablishPaseError(errorCode, errorMsg);
    }

    @Override
    public void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId) {
        // The endpoint ids are dropped; only the vendor and product ids replace the payload
        // values.
        applyNodeIdCallback.setupPayload.vendorId = vendorId;
        applyNodeIdCallback.setupPayload.productId = productId;
    }
}
