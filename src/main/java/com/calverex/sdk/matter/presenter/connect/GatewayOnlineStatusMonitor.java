/*
 * Keeps a map from gateway device ids to the sub-device ids seen under them, and queues resolve
 * tasks for those sub-devices when a gateway drops offline or is removed. The enum constant
 * registers one MQTT connect-status listener in its constructor. A status-1 message from a cached,
 * controllable, non-Thing Matter sub-device whose mesh id differs from its own id marks it
 * cloud-online and records it through addToMonitor. A status-0 message from a device with no mesh
 * id sends that id to dealWithSubDeviceConnection, which builds each sub-device's operational
 * name, enqueues it and then starts the resolve queue.
 */
package com.calverex.sdk.matter.presenter.connect;

import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.sdk.matterlib.MatterCommonUtil;
import com.calverex.sdk.matterlib.MatterDeviceCacheManager;
import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.sdk.matterlib.OperationalResolveManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.device.IDeviceMqttProtocolListener;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.interior.device.confusebean.MQ_1_ConnectStatusChangeBean;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tracks the sub-devices of each gateway; when a gateway goes offline, queues resolve tasks for its sub-devices
 */
public enum GatewayOnlineStatusMonitor {

    /**
     * instance
     */
    INSTANCE;

    private static final String TAG = "thing_matter GatewayOfflineStatusMonitor";

    /**
     * Keyed by gateway (mesh) device id, with sub-device ids as values. Entries are added only by
     * addToMonitor and dropped only by removeGateway or clear, so a gateway that goes offline
     * keeps its set and re-queues its sub-devices on every later offline message.
     */
    private final Map<String, Set<String>> gatewaySubDevicesMap = new ConcurrentHashMap<>();

    GatewayOnlineStatusMonitor() {
        // With no plugin service, no listener is registered, and the map fills only through direct
        // addToMonitor calls.
        IThingDevicePlugin iThingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (iThingDevicePlugin == null) {
            return;
        }
        iThingDevicePlugin.getThingSmartDeviceInstance().registerDeviceMqttListener(MQ_1_ConnectStatusChangeBean.class, new IDeviceMqttProtocolListener<MQ_1_ConnectStatusChangeBean>() {
            @Override
            public void onResult(MQ_1_ConnectStatusChangeBean statusChangeBean) {
                // A device id is required, but the mesh id may be empty, which is how gateways are
                // told apart below.
                if (statusChangeBean == null || TextUtils.isEmpty(statusChangeBean.b())){
                    return;
                }
                String devId = statusChangeBean.b();
                String meshId = statusChangeBean.c();
                // Only 0 and 1 are acted on; any other status value passes both branches
                // untouched.
                int status = statusChangeBean.a();
                // A device without mesh id went offline: treat it as a gateway
                if (0 == status && TextUtils.isEmpty(meshId)) {
                    dealWithSubDeviceConnection(devId);
                }
                // Handle the MQTT online of the sub-device
                if (1 == status && !TextUtils.isEmpty(meshId) && !TextUtils.equals(meshId, devId)) {
                    // Both beans must already be cached, so a sub-device whose gateway is not
                    // cached is never monitored.
                    ThingMatterDeviceBean gatewayMatterDeviceBean = MatterDeviceCacheManager.getInstance().getMatterDeviceBean(meshId);
                    ThingMatterDeviceBean subMatterDeviceBean = MatterDeviceCacheManager.getInstance().getMatterDeviceBean(devId);
                    // The device is controllable, the device is a sub-device, and the device is not a Thing Matter device
                    if (gatewayMatterDeviceBean != null && subMatterDeviceBean != null && subMatterDeviceBean.isControl() && !subMatterDeviceBean.isThingMatter()) {
                        subMatterDeviceBean.setCloudOnline(true);
                        new StringBuilder().append("sub matter device MQTT online, meshId: ").append(meshId)
                                .append("  devId: ").append(devId);
                        // Repeated online messages for the same pair are harmless because the
                        // per-gateway set ignores duplicates.
                        addToMonitor(meshId, devId);
                    }
                }
            }
        });
    }

    /**
     * Does nothing for an unknown gateway or an empty set. Sub-devices missing from either cache
     * are skipped, and the set itself is left in place.
     */
    private void dealWithSubDeviceConnection(String devId) {
        Set<String> subDeviceSet = gatewaySubDevicesMap.get(devId);
        if (subDeviceSet == null || subDeviceSet.isEmpty()) {
            return;
        }
        // Queue operational resolve tasks for the sub-devices
        new StringBuilder().append("gateway offline, subDeviceSet: ").append(subDeviceSet);
        for (String subDeviceId : subDeviceSet) {
            DeviceRespBean subDeviceRespBean = ModuleBusiness.INSTANCE.getDeviceRespBean(subDeviceId);
            ThingMatterDeviceBean subMatterDeviceBean = MatterDeviceCacheManager.getInstance().getMatterDeviceBean(subDeviceId);
            if (subDeviceRespBean != null && subMatterDeviceBean != null) {
                // A result of 0 skips the sub-device. Otherwise the compressed fabric id and node
                // id are formatted into the operational name that the resolve queue is keyed by.
                long compressedFabricId = MatterControllerManager.getInstance().getCompressedFabricId(subMatterDeviceBean.getFabricId());
                if (compressedFabricId != 0) {
                    String operationalDeviceName = MatterCommonUtil.formatUuid(compressedFabricId, subMatterDeviceBean.getNodeId());
                    // A monitored sub-device was never recorded for connecting; the queue takes recorded names only.
                    ThingMatterDeviceConnectManager.INSTANCE.addOperationalDevice(operationalDeviceName, subDeviceId);
                    OperationalResolveManager.getInstance().enqueueResolve(operationalDeviceName);
                    new StringBuilder().append("gateway offline, subDeviceId: ").append(subDeviceId)
                            .append("  addResolveTask: ").append(operationalDeviceName);
                }
            }
        }
        // Called once after the loop, even when nothing was enqueued, so the queue is kicked only
        // after all sub-devices are in it.
        OperationalResolveManager.getInstance().executeNextResolveTask();
    }

    /**
     * Add sub-devices to monitoring
     *
     * @param meshDeviceId gateway device id
     * @param subDeviceId  sub-device id
     */
    public void addToMonitor(String meshDeviceId, String subDeviceId) {
        // Empty ids are ignored rather than creating a map entry.
        if (TextUtils.isEmpty(meshDeviceId) || TextUtils.isEmpty(subDeviceId)) {
            return;
        }
        // The set is made atomically, so two concurrent first calls for one gateway share it.
        Set<String> subDevicesSet = gatewaySubDevicesMap.computeIfAbsent(meshDeviceId, k -> new CopyOnWriteArraySet<>());
        L.i(TAG, "addToMonitor, gatewayDeviceId: " + meshDeviceId + "  subDeviceId: " + subDeviceId);
        subDevicesSet.add(subDeviceId);
    }

    /**
     * clear the mapping relationship between gateways and sub-devices
     */
    public void clear() {
        // Unlike removeGateway, this drops every mapping without queuing any resolves.
        gatewaySubDevicesMap.clear();
    }

    public void removeGateway(String devId) {
        if (TextUtils.isEmpty(devId)) {
            return;
        }
        // Resolving has to come before removal, because dealWithSubDeviceConnection reads the set
        // from the map and would find nothing afterwards.
        dealWithSubDeviceConnection(devId);
        gatewaySubDevicesMap.remove(devId);
    }
}
