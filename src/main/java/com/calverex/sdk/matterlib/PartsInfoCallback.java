/*
 * Continues third-party activation once the device's parts basic info has been read. Both outcomes
 * call activateWithEndpoints with the parameters held by the ConnectedDeviceListener and the
 * commissioner's fabric and node ids. A failed read is not fatal: it substitutes an info with
 * empty version and name and a zero power source feature map.
 */
package com.calverex.sdk.matterlib;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public class PartsInfoCallback implements IThingResultCallback<MatterClustersOperate.PartsBasicInfo> {
    public final ConnectedDeviceListener connectedDeviceListener;

    /**
     * The pointer from onDeviceConnected, passed on as the device whose endpoints are read or
     * whose fabric is removed on failure.
     */
    public final long devicePointer;

    public PartsInfoCallback(ConnectedDeviceListener connectedDeviceListener, long devicePointer) {
        this.connectedDeviceListener = connectedDeviceListener;
        this.devicePointer = devicePointer;
    }

    @Override
    public void onSuccess(MatterClustersOperate.PartsBasicInfo result) {
        // Fabric and node ids are read from the commissioner's bean at callback time, not captured
        // earlier.
        connectedDeviceListener.commissioner.activateWithEndpoints(result, connectedDeviceListener.deviceType, devicePointer,
                connectedDeviceListener.vendorId,
                connectedDeviceListener.productId,
                connectedDeviceListener.spaceId,
                connectedDeviceListener.connectionType,
                connectedDeviceListener.discriminator,
                connectedDeviceListener.gwId,
                connectedDeviceListener.commissioner.deviceBean.getFabricId(),
                connectedDeviceListener.commissioner.deviceBean.getNodeId()
        );
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        L.e("thing_matter_pair ", "readPartsBasicInfo error: " + errorMessage);
        // For access type 1 devices this zero feature map is what EndpointReadCallback later puts
        // under "ability".
        MatterClustersOperate.PartsBasicInfo partsBasicInfo = new MatterClustersOperate.PartsBasicInfo();
        partsBasicInfo.version = "";
        partsBasicInfo.name = "";
        partsBasicInfo.powerSourceFeatureMap = 0L;
        connectedDeviceListener.commissioner.activateWithEndpoints(
                partsBasicInfo, connectedDeviceListener.deviceType,
                devicePointer,
                connectedDeviceListener.vendorId,
                connectedDeviceListener.productId,
                connectedDeviceListener.spaceId,
                connectedDeviceListener.connectionType,
                connectedDeviceListener.discriminator,
                connectedDeviceListener.gwId,
                connectedDeviceListener.commissioner.deviceBean.getFabricId(),
                connectedDeviceListener.commissioner.deviceBean.getNodeId()
        );
    }
}
