/*
 * Handles the result of the ACL write during gateway binding: on success it marks the manager's
 * ACL as written and sends the bind notification with the values held by the
 * DeviceConnectCallback; on failure it only logs, so no notification goes out.
 */
package com.calverex.sdk.matterlib;

import chip.devicecontroller.ChipClusters;

import com.calverex.smart.android.common.utils.L;

public class AclWriteCallback implements ChipClusters.DefaultClusterCallback {
    public final DeviceConnectCallback connectCallback;

    public AclWriteCallback(DeviceConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    @Override
    public void onError(Exception error) {
        L.w("thing_matter ThingMatterActivatorManager", "writeAccessControlList onError: " + error.getMessage());
    }

    @Override
    public void onSuccess() {
        // Set before sending, so later notifyGatewayBind calls on this manager skip connecting and
        // writing the ACL.
        connectCallback.manager.setAclWritten(true);
        L.i("thing_matter ThingMatterActivatorManager", "sendBindDeviceNotification writeAccessControlList success");
        ThingMatterActivatorManager.sendBindNotification(connectCallback.ipAndPort, connectCallback.compressedFabricId, connectCallback.powerSourceFeature, connectCallback.nodeId, connectCallback.gatewayDeviceIds, connectCallback.source, connectCallback.protocolType);
    }
}
