/*
 * Base of a per-device command channel: subclasses say how the channel communicates, whether it is
 * online and how a method name with a JSON payload is sent, while the device id stays fixed from
 * construction.
 */
package com.calverex.sdk.matterlib;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.sdk.api.IThingDataCallback;

/**
 * A channel Matter commands to a device go through.
 */
public abstract class BasePipeline {
    public final String devId;
    /**
     * Public and set apart from construction, so it stays null until setResultCallback is called.
     */
    public IThingDataCallback<String> resultCallback;

    public BasePipeline(String devId) {
        this.devId = devId;
    }

    public void setResultCallback(IThingDataCallback<String> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public abstract int getCommunicationType();

    public abstract String getChannelName();

    public abstract boolean isOnline();

    public abstract void sendCommand(String method, JSONObject payload, IThingDataCallback<String> commandCallback);
}
