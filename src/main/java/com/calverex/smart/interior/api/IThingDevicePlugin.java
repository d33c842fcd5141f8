/*
 * Device plugin that gives access to the MQTT channel, the device list cache and the device list
 * manager.
 */
package com.calverex.smart.interior.api;

import com.calverex.smart.android.mqtt.IThingMqttChannel;
import com.calverex.smart.sdk.api.IThingDeviceListManager;

public interface IThingDevicePlugin {
    IThingMqttChannel getMqttChannelInstance();

    IThingDevListCacheManager getDevListCacheManager();

    IThingDeviceListManager getThingSmartDeviceInstance();
}
