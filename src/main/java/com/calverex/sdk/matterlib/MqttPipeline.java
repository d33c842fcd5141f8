/*
 * Sends Matter commands to a device over the app's MQTT channel and reports whether that route is
 * usable. The constructor fixes the target id once. sendCommand then turns the JSON payload into a
 * map, publishes it to that target and reports send failures to the per-command callback. On
 * success it registers this pipeline with ThingMatterCommandMonitor under the payload's seq. The
 * pipeline itself is the registered IThingDataCallback, and its onSuccess and onError forward to
 * the resultCallback from BasePipeline when one is set. Online state combines cached device beans
 * with the phone's network availability.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.presenter.pipeline.ThingMatterCommandMonitor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.android.mqtt.IThingMqttChannel;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.HashMap;

public class MqttPipeline extends BasePipeline implements IThingDataCallback<String> {

    /**
     * Looked up once per pipeline and possibly null, which sendCommand checks before every send.
     */
    public IThingMqttChannel mqttChannel = PluginManager.service(IThingDevicePlugin.class).getMqttChannelInstance();
    /**
     * The id each MQTT message is addressed to. For a sub-device whose communication device is
     * unknown, getParentDevId yields null, and sendCommand then uses that null.
     */
    public String targetDevId;

    public MqttPipeline(String devId) {
        super(devId);
        // Sub-devices are addressed through their communication device
        targetDevId = ModuleBusiness.INSTANCE.isSubDevice(this.devId) ? getParentDevId(this.devId) : this.devId;
    }

    /**
     * A device that is its own communication device counts as online when its cloud flag is set.
     * Otherwise its communication device must be cached and online, and its own cloud flag must be
     * set. For example, a sub-device with the cloud flag set behind an offline parent reports
     * false. Without network availability the result is false in every case.
     */
    public static boolean isDeviceOnline(String devId) {
        boolean isOnline = false;
        DeviceBean deviceBean = ModuleBusiness.INSTANCE.getDeviceBean(devId);
        if (deviceBean != null) {
            if (TextUtils.equals(deviceBean.getCommunicationId(), deviceBean.getDevId())) {
                isOnline = deviceBean.isCloudOnline();
            } else {
                DeviceBean relatedDeviceBean = ModuleBusiness.INSTANCE.getDeviceBean(deviceBean.getCommunicationId());
                isOnline = relatedDeviceBean != null && relatedDeviceBean.getIsOnline() && deviceBean.isCloudOnline();
            }
        }
        if (!NetworkUtil.networkAvailable(ThingSmartNetWork.getAppContext()) || !isOnline) {
            isOnline = false;
        }
        return isOnline;
    }

    @Override
    public int getCommunicationType() {
        return CommunicationEnum.MQTT.getType();
    }

    @Override
    public boolean isOnline() {
        return isDeviceOnline(devId);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        if (resultCallback != null) {
            resultCallback.onError(errorCode, errorMessage);
        }
    }

    @Override
    public String getChannelName() {
        return CommunicationEnum.MQTT.name();
    }

    /**
     * Returns null for an unknown device, one that is its own communication device, or one whose
     * communication device is unknown.
     */
    public String getParentDevId(String devId) {
        String parentDevId = null;
        DeviceBean deviceBean = ModuleBusiness.INSTANCE.getDeviceBean(devId);
        if (deviceBean != null) {
            if (!TextUtils.equals(deviceBean.getCommunicationId(), deviceBean.getDevId())) {
                DeviceBean parentDeviceBean = ModuleBusiness.INSTANCE.getDeviceBean(deviceBean.getCommunicationId());
                parentDevId = parentDeviceBean == null ? null : parentDeviceBean.getDevId();
            }
        }
        return parentDevId;
    }

    @Override
    public void onSuccess(String result) {
        if (resultCallback != null) {
            resultCallback.onSuccess(result);
        }
    }


    @Override
    public void sendCommand(String method, JSONObject payload, final IThingDataCallback<String> commandCallback) {
        // With no channel the call fails at once with a fixed code: nothing is sent and no
        // listener is registered.
        if (mqttChannel == null) {
            if (commandCallback != null) {
                commandCallback.onError("3999", "mqttChannelInstance is empty");
            }
            return;
        }

        // sendDeviceMqttMessage takes a map, so the payload is written out as JSON text and parsed
        // back into a HashMap.
        HashMap<String, Object> hashMap = JSON.parseObject(payload.toJSONString(),
                new TypeReference<HashMap<String, Object>>() {
                });

        mqttChannel.sendDeviceMqttMessage(targetDevId,
                hashMap, 64, new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        L.e("matter ThingPipeline", "sendCommand onError() called with: code = [" + errorCode + "], error = [" + errorMessage + "]");
                        if (commandCallback != null) {
                            commandCallback.onError(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        L.i("matter ThingPipeline", "sendCommand success by mqtt " + payload);
                        // The payload must hold a data object containing a seq string. The seq is
                        // read only after a successful send, and this pipeline, not
                        // commandCallback, is registered to receive the reply.
                        String commandSeq = payload.getJSONObject("data").getString("seq");
                        ThingMatterCommandMonitor.INSTANCE.registerCommandListener(commandSeq, MqttPipeline.this);
                    }
                });
    }

}
