package com.calverex.sdk.matter.presenter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import chip.devicecontroller.SimulatedDevice;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.sdk.matterlib.MatterDeviceCacheManager;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.sdk.api.IMatterConnectedCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.OpenFabricInfo;
import com.calverex.smart.testutil.MainThread;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import standin.cloud.CloudApiServer;

/** A home on the cloud stand-in whose fabric FabricInfoManager started, and its Matter devices. */
final class FabricHome {
    private FabricHome() {
    }

    static OpenFabricInfo start(long gid) throws Exception {
        CloudApiServer.start();
        SimulatedDevice.reset();
        AtomicReference<Object> result = new AtomicReference<>();
        FabricInfoManager.getInstance().initFabric(ThingBaseSdk.getApplication(), gid, record(result));
        return (OpenFabricInfo) MainThread.await(result);
    }

    /**
     * A Matter device of the home in the cloud (reached through gatewayId, or itself when null; control: whether
     * it has granted the fabric access) and in the SDK's cache; simulated on the fabric as nodeId.
     */
    static SimulatedDevice device(String devId, long gid, long nodeId, String gatewayId, boolean control) throws Exception {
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
        device.put("communication", new JSONObject().fluentPut("communicationNode", gatewayId == null ? devId : gatewayId));
        CloudApiServer.DEVICES.put(devId, device);
        AtomicReference<Object> cached = new AtomicReference<>();
        PluginManager.service(IThingDevicePlugin.class).getThingSmartDeviceInstance().queryDev(gid, devId, record(cached));
        MainThread.await(cached);
        SimulatedDevice simulated = new SimulatedDevice(0xFFF1, 0x8001, 3840, 20202021L, SimulatedDevice.WIFI);
        simulated.address = "fe80::" + nodeId;
        return SimulatedDevice.add(simulated).joinFabric(MatterControllerManager.getInstance().getController(), nodeId);
    }

    /** Once the device's node (fetched when the device was added) is cached, the device is connected on the fabric. */
    static void connect(String devId) throws Exception {
        until(() -> MatterDeviceCacheManager.getInstance().getMatterDeviceBean(devId));
        AtomicReference<String> connected = new AtomicReference<>();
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

    /** Runs the main looper until the value is there (background work done). */
    static <T> T until(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    /** A callback that keeps the result, or "error CODE". */
    static <T> Callback<T> record(AtomicReference<Object> result) {
        return new Callback<>(result);
    }

    static final class Callback<T> implements IThingDataCallback<T>, IThingResultCallback<T> {
        private final AtomicReference<Object> result;

        Callback(AtomicReference<Object> result) {
            this.result = result;
        }

        @Override
        public void onSuccess(T value) {
            result.set(value);
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            result.set("error " + errorCode);
        }
    }
}
