/*
 * Connect step of gateway binding: holds every value a bind notification needs and, once the
 * device is connected, collects the node ids of the gateways and passes them with the device
 * pointer to writeAccessControlAcl. AclWriteCallback then sends the notification from these same
 * fields, while a failed connection only logs.
 */
package com.calverex.sdk.matterlib;

import android.util.Pair;

import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.util.ArrayList;
import java.util.Set;

public class DeviceConnectCallback implements ConnectedDeviceCallback {
    public final ThingMatterActivatorManager manager;
    /**
     * Gateway devIds that will receive the notification; they are also the source of the node ids
     * written into the ACL.
     */
    public final Set<String> gatewayDeviceIds;
    public final Pair<String, Integer> ipAndPort;
    public final String compressedFabricId;
    public final Long powerSourceFeature;
    public final long nodeId;
    public final int source;
    public final int protocolType;

    public DeviceConnectCallback(ThingMatterActivatorManager manager, Set<String> gatewayDeviceIds, Pair<String, Integer> ipAndPort, String compressedFabricId, Long powerSourceFeature, long nodeId, int source, int protocolType) {
        this.manager = manager;
        this.gatewayDeviceIds = gatewayDeviceIds;
        this.ipAndPort = ipAndPort;
        this.compressedFabricId = compressedFabricId;
        this.powerSourceFeature = powerSourceFeature;
        this.nodeId = nodeId;
        this.source = source;
        this.protocolType = protocolType;
    }

    @Override
    public void onConnectionFailure(long errorCode, String error) {
        // A failed connection is not retried, sends no notification and leaves aclWritten
        // unchanged.
        L.w("thing_matter ThingMatterActivatorManager", "sendBindDeviceNotification onConnectionFailure error: " + error);
    }

    @Override
    public void onDeviceConnected(long devicePointer) {
        L.i("thing_matter ThingMatterActivatorManager", "sendBindDeviceNotification onDeviceConnected");
        ArrayList<Long> list = new ArrayList<>();
        for (String gatewayDeviceId : gatewayDeviceIds) {
            ThingMatterDeviceBean device = MatterDeviceCacheManager.getInstance().getMatterDeviceBean(gatewayDeviceId);
            // Gateways missing from the device cache are left out of the ACL list but still
            // receive the notification if they are online.
            if (device != null) {
                list.add(device.getNodeId());
            }
        }
        MatterClustersOperate.writeAccessControlAcl(devicePointer, list, new AclWriteCallback(this));
    }
}
