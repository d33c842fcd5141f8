/*
 * Collects the parameters of a local hardware query through chained setters, each of which returns
 * this. IFrameTypeQueryManager.newHardwareQueryInstance takes the filled builder and returns the
 * IThingHardwareQuery that is then run. Getters hand the values back unchanged. Nothing here
 * checks them, so unset fields stay null, false or 0.
 */
package com.calverex.smart.interior.hardware.builder;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.interior.hardware.IThingHardwareResultCallback;

/**
 * A query frame to a gateway on the local network and the callback for its reply.
 */
public class ThingQueryInfoBuilder {
    /**
     * False until setNeedResponse(true) is called.
     */
    private boolean needResponse;

    private String devId;

    private JSONObject data;

    private String localKey;

    private String version;

    private int frameType;

    /**
     * Holds the receiver for the query's reply bytes or its error. It stays null unless
     * setCallback is called.
     */
    private IThingHardwareResultCallback callback;

    public ThingQueryInfoBuilder setNeedResponse(boolean needResponse) {
        this.needResponse = needResponse;
        return this;
    }

    public ThingQueryInfoBuilder setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    public ThingQueryInfoBuilder setData(JSONObject data) {
        this.data = data;
        return this;
    }

    public ThingQueryInfoBuilder setLocalKey(String localKey) {
        this.localKey = localKey;
        return this;
    }

    public ThingQueryInfoBuilder setVersion(String version) {
        this.version = version;
        return this;
    }

    public ThingQueryInfoBuilder setFrameType(int frameType) {
        this.frameType = frameType;
        return this;
    }

    /**
     * The callback is stored as given, so the same listener object receives results if the builder
     * is reused for several queries.
     */
    public ThingQueryInfoBuilder setCallback(IThingHardwareResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public boolean isNeedResponse() {
        return needResponse;
    }

    public String getDevId() {
        return devId;
    }

    public JSONObject getData() {
        return data;
    }

    public String getLocalKey() {
        return localKey;
    }

    public String getVersion() {
        return version;
    }

    public int getFrameType() {
        return frameType;
    }

    public IThingHardwareResultCallback getCallback() {
        return callback;
    }
}
