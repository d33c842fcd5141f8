package com.calverex.smart.android.mqtt;

import com.calverex.smart.sdk.api.IResultCallback;

import java.util.Map;

public interface IThingMqttChannel {
    /**
     * Publishes data with the protocol number to the device; the callback tells whether the cloud
     * took the message.
     */
    void sendDeviceMqttMessage(String devId, Map<String, Object> data, int protocol, IResultCallback callback);

    /**
     * In ThingMqttChannel, listeners hear messages in registration order on the main thread.
     */
    void registerMqttRetainChannelListener(IThingMqttRetainChannelListener listener);
}
