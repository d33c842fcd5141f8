package com.calverex.smart.testutil;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;

import standin.cloud.CloudApiServer;

/** Puts a device (devId, ownerId as its home, ...) on the cloud stand-in and fetches it into the SDK's device cache. */
public final class CloudDevices {
    private CloudDevices() {
    }

    public static DeviceBean fetch(JSONObject device) throws InterruptedException {
        String devId = device.getString("devId");
        // The record goes into the server's map before queryDev runs, so the fetch finds it.
        // ownerId is read as a long.
        CloudApiServer.DEVICES.put(devId, device);
        return CloudCall.awaitData(callback -> PluginManager.service(IThingDevicePlugin.class).getThingSmartDeviceInstance()
                .queryDev(device.getLongValue("ownerId"), devId, callback));
    }
}
