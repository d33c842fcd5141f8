/*
 * Connects to the MQTT cloud as soon as it is constructed, and from then on turns each incoming
 * device id and message text into an MqttMessageBean. Outgoing data is wrapped in an envelope of
 * protocol number, send time in seconds and the data map, then published for the device. Listeners
 * share one copy-on-write list and receive messages in registration order, after an intercept pass
 * that may stop delivery.
 */
package com.calverex.smart.android.mqtt;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.MainThreadPoster;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.mqtt.MqttCloud;

/**
 * The app's MQTT channel: publishes device messages to the MQTT cloud and hands what arrives to
 * the retain-channel listeners on the main thread; an intercept listener that takes a message
 * keeps it from the others.
 */
public class ThingMqttChannel implements IThingMqttChannel {
    private final List<IThingMqttRetainChannelListener> listeners = new CopyOnWriteArrayList<>();

    public ThingMqttChannel(String clientId) {
        // The listener list is set up before this runs, but a message that arrives before any
        // registration reaches nobody.
        MqttCloud.connect(clientId, this::onMessageArrived);
    }

    @Override
    public void sendDeviceMqttMessage(String devId, Map<String, Object> data, int protocol, IResultCallback callback) {
        JSONObject message = new JSONObject();
        message.put("protocol", protocol);
        // Time is in whole Unix seconds, e.g. 12345678 ms becomes 12345.
        message.put("t", System.currentTimeMillis() / 1000);
        message.put("data", data);
        // The publish runs on the caller's thread. A null result means success; any string is the
        // error message.
        String error = MqttCloud.publish(devId, message.toJSONString());
        // Without a callback the result is dropped, but the publish has already happened.
        if (callback == null) {
            return;
        }
        MainThreadPoster.INSTANCE.post(() -> {
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onError("MQTT_PUBLISH_FAILED", error);
            }
        });
    }

    @Override
    public void registerMqttRetainChannelListener(IThingMqttRetainChannelListener listener) {
        listeners.add(listener);
    }

    private void onMessageArrived(String devId, String message) {
        JSONObject json = JSON.parseObject(message);
        // The whole JSON, envelope included, goes into the bean, and a missing protocol reads as
        // 0.
        MqttMessageBean bean = new MqttMessageBean(devId, json.getIntValue("protocol"), json);
        MainThreadPoster.INSTANCE.post(() -> {
            for (IThingMqttRetainChannelListener listener : listeners) {
                // Intercept listeners are asked first, in registration order. The first to return
                // true stops delivery, so no listener, not even one earlier in the list, gets
                // onMessageReceived.
                if (listener instanceof IThingMqttInterceptListener
                        && ((IThingMqttInterceptListener) listener).onMessageIntercept(bean)) {
                    return;
                }
            }
            // Intercept listeners that returned false are retain listeners too, so they also get
            // onMessageReceived here.
            for (IThingMqttRetainChannelListener listener : listeners) {
                listener.onMessageReceived(bean);
            }
        });
    }
}
