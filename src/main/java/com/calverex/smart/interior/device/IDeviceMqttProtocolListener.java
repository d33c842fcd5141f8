/*
 * Receives each MQTT message of bean type T through onResult.
 */
package com.calverex.smart.interior.device;

public interface IDeviceMqttProtocolListener<T> {
    void onResult(T bean);
}
