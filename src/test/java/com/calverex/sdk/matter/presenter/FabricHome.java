package com.calverex.sdk.matter.presenter;

import chip.devicecontroller.SimulatedDevice;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.sdk.matterlib.MatterDeviceCacheManager;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.sdk.api.IMatterConnectedCallback;
import com.calverex.smart.sdk.bean.OpenFabricInfo;
import com.calverex.smart.testutil.CloudCall;
import com.calverex.smart.testutil.CloudDevices;
import com.calverex.smart.testutil.MainThread;

import java.util.concurrent.atomic.AtomicReference;

import standin.cloud.CloudApiServer;

/** A home on the cloud stand-in whose fabric FabricInfoManager started, and its Matter devices. */
public final class FabricHome {
    private FabricHome() {
    }

    /**
     * Simulated devices are reset before the fabric is made, so nodes from an earlier test do not
     * stay on it.
     */
    public static OpenFabricInfo start(long gid) throws Exception {
        CloudApiServer.start();
        SimulatedDevice.reset();
        return CloudCall.awaitData(callback -> FabricInfoManager.getInstance().initFabric(ThingBaseSdk.getApplication(), gid, callback));
    }

    /**
     * A Matter device of the home in the cloud (reached through gatewayId, or itself when null; control: whether
     * it has granted the fabric access) and in the SDK's cache; simulated on the fabric as nodeId.
     */
    static SimulatedDevice device(String devId, long gid, long nodeId, String gatewayId, boolean control) throws Exception {
        // Precondition: gid must already be in CloudApiServer.FABRICS, from start or put directly.
        // The fabricId lookup below reads it.
        JSONObject device = new JSONObject();
        device.put("devId", devId);
        device.put("ownerId", String.valueOf(gid));
        device.put("productId", "pid_" + devId);
        device.put("matter", true);
        device.put("tripartiteMatter", true);
        device.put("accessType", 2);
        device.put("cloudOnline", true);
        device.put("nodeId", nodeId);
        device.put("control", control);
        device.put("fabricId", CloudApiServer.FABRICS.get(gid).getLongValue("fabricId"));
        // Names the node messages go through: the gateway, or the device itself.
        device.put("communication", new JSONObject().fluentPut("communicationNode", gatewayId == null ? devId : gatewayId));
        CloudDevices.fetch(device);
        SimulatedDevice simulated = new SimulatedDevice(0xFFF1, 0x8001, 3840, 20202021L, SimulatedDevice.WIFI);
        // The node id is appended in decimal: 0x41 gives "fe80::65".
        simulated.address = "fe80::" + nodeId;
        // Joins as nodeId, the same value given to the cloud, so the fetched node leads to this
        // simulated device.
        return SimulatedDevice.add(simulated).joinFabric(MatterControllerManager.getInstance().getController(), nodeId);
    }

    /** Once the device's node (fetched when the device was added) is cached, the device is connected on the fabric. */
    static void connect(String devId) throws Exception {
        // Waits for the cached bean. Without it, connect fails at once with "Matter device is not
        // initialized.".
        MainThread.valueOf(() -> MatterDeviceCacheManager.getInstance().getMatterDeviceBean(devId));
        AtomicReference<String> connected = new AtomicReference<>();
        // Both outcomes fill connected, so the wait ends either way. A failure is not thrown;
        // callers see it in later results, for example 3027.
        ThingMatterDeviceConnectManager.INSTANCE.connect(devId, new IMatterConnectedCallback() {
            @Override
            public void onDeviceConnected(String id) {
                connected.set(id);
            }

            @Override
            public void onConnectionFailure(String id, String message) {
                connected.set(message);
            }
        });
        MainThread.await(connected);
    }
}
