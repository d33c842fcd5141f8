package com.calverex.smart.sdk.api;

import com.calverex.smart.interior.device.IDeviceHardwareResponseListener;
import com.calverex.smart.interior.device.IDeviceMqttProtocolListener;
import com.calverex.smart.interior.device.IThingHardwareOnlineStatusListener;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * The home's devices: cloud queries that fill the device cache, and the listeners for device
 * messages from MQTT and the local network.
 */
public interface IThingDeviceListManager {
    /**
     * Answers through the callback: the DeviceBean on success, or an error code and message.
     */
    void queryDev(long homeId, String devId, IThingDataCallback<DeviceBean> callback);

    <T> void registerDeviceMqttListener(Class<T> type, IDeviceMqttProtocolListener<T> listener);

    /**
     * Listeners are keyed by frameType, so one only hears frames of the type it registered for.
     */
    void registerDeviceHardwareResponseListener(int frameType, IDeviceHardwareResponseListener listener);

    /**
     * Takes no filter, so the listener hears online changes for every device.
     */
    void registerThingHardwareOnlineStatusListener(IThingHardwareOnlineStatusListener listener);
}
