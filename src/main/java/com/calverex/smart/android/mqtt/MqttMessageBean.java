package com.calverex.smart.android.mqtt;

import com.alibaba.fastjson.JSONObject;

/**
 * One message from the MQTT cloud: the device it concerns, its protocol number and the whole
 * message JSON ({"protocol", "t", "data"}).
 */
public class MqttMessageBean {
    /**
     * This is the device id the MQTT cloud gave with the message; it is not read from the JSON.
     */
    private final String dataId;

    /**
     * Comes from the JSON's "protocol"; fastjson's getIntValue yields 0 when it is missing.
     */
    private final int protocol;

    private final JSONObject data;

    public MqttMessageBean(String dataId, int protocol, JSONObject data) {
        this.dataId = dataId;
        this.protocol = protocol;
        this.data = data;
    }

    public String getDataId() {
        return dataId;
    }

    public int getProtocol() {
        return protocol;
    }

    public JSONObject getData() {
        return data;
    }
}
