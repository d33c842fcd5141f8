/*
 * Carries the activation parameters built by startThirdPartyActivation until a connected device
 * pointer is available. On connection it reads the device's parts basic info and hands it, with
 * these fields, to PartsInfoCallback, which continues in activateWithEndpoints. On failure the run
 * ends through notifyError with 3005.
 */
package com.calverex.sdk.matterlib;

import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

public class ConnectedDeviceListener implements ConnectedDeviceCallback {

    public final MatterDeviceTypeEnum deviceType;

    public final String vendorId;

    public final String productId;

    public final long spaceId;

    /**
     * Holds the networkType computed in cloudActivateDevice, 1 or 2, which
     * startThirdPartyActivation passes in this slot.
     */
    public final int connectionType;

    public final int discriminator;

    public final String gwId;


    public final MatterCommissioner commissioner;

    public ConnectedDeviceListener(MatterCommissioner commissioner, MatterDeviceTypeEnum deviceType, String vendorId, String productId, long spaceId, int connectionType, int discriminator, String gwId) {
        this.commissioner = commissioner;
        this.deviceType = deviceType;
        this.vendorId = vendorId;
        this.productId = productId;
        this.spaceId = spaceId;
        this.connectionType = connectionType;
        this.discriminator = discriminator;
        this.gwId = gwId;
    }

    @Override
    public void onConnectionFailure(long errorCode, String error) {
        L.e("thing_matter_pair ", "getConnectedDevicePointer error: " + error);
        commissioner.notifyError("3005", error);
    }

    @Override
    public void onDeviceConnected(long devicePointer) {
        MatterClustersOperate.readPartsBasicInfo(devicePointer, new PartsInfoCallback(ConnectedDeviceListener.this, devicePointer));
    }
}
