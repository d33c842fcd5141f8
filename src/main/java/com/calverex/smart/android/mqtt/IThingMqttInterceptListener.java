package com.calverex.smart.android.mqtt;

/**
 * A retain-channel listener that may take a message for itself: when onMessageIntercept returns
 * true, the message goes to no other listener.
 */
public interface IThingMqttInterceptListener extends IThingMqttRetainChannelListener {
    /**
     * If this returns false, this listener still gets onMessageReceived, like any other.
     */
    boolean onMessageIntercept(MqttMessageBean messageBean);
}
