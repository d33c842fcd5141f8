package com.calverex.sdk.matter.presenter;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.presenter.pipeline.MatterCommandUtils;
import com.calverex.sdk.matterlib.MqttPipeline;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.List;

/**
 * Sends Matter commands to a device (a gateway, or a device shared to more fabrics) over the
 * channels listed, in order.
 */
public class ThingMatterMultipleFabricDevice {
    public final String devId;

    public ThingMatterMultipleFabricDevice(String devId) {
        this.devId = devId;
    }

    /**
     * Sends {"reqType": method, "data": data with a seq} over the first MQTT channel listed; the
     * reply with the same seq reaches the callback.
     */
    public void publishCommand(String method, JSONObject data, List<DeviceRespBean.CommunicationModuleT> channels,
                               IThingDataCallback<String> callback) {
        // Only MQTT channels are used; others are skipped, and the first MQTT one ends the loop.
        for (DeviceRespBean.CommunicationModuleT channel : channels) {
            if (channel.getType() == CommunicationEnum.MQTT.getType()) {
                // A seq the caller already put in data is kept; otherwise one is made for devId.
                // data is changed in place.
                if (!data.containsKey("seq")) {
                    data.put("seq", MatterCommandUtils.getSeqString(devId));
                }
                JSONObject payload = new JSONObject();
                payload.put("reqType", method);
                payload.put("data", data);
                MqttPipeline pipeline = new MqttPipeline(devId);
                pipeline.resultCallback = callback;
                pipeline.sendCommand(method, payload, callback);
                return;
            }
        }
        // Also reached when channels is empty.
        callback.onError("3999", "no channel to send over");
    }
}
