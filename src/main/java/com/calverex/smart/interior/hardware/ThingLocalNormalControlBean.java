/*
 * Holds the fields of one local-network control command. The fields are set through chained
 * setters that each return this, and are read back through plain getters. The bean is handed,
 * together with an IResultCallback, to IThingHardware.normalControl.
 */
package com.calverex.smart.interior.hardware;

import com.alibaba.fastjson.JSONObject;

/**
 * A command frame sent to a gateway on the local network.
 */
public class ThingLocalNormalControlBean {
    private String devId;

    /**
     * The setter keeps the given JSONObject itself rather than a copy, so later changes to that
     * object show up here.
     */
    private JSONObject data;

    private String version;

    private String localKey;

    /**
     * Stays 0 unless setFrameType is called, because an int field defaults to zero.
     */
    private int frameType;

    /**
     * Each setter returns this so calls chain, for example new
     * ThingLocalNormalControlBean().setDevId(id).setFrameType(type).setData(json).
     */
    public ThingLocalNormalControlBean setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    public ThingLocalNormalControlBean setData(JSONObject data) {
        this.data = data;
        return this;
    }

    public ThingLocalNormalControlBean setVersion(String version) {
        this.version = version;
        return this;
    }

    public ThingLocalNormalControlBean setLocalKey(String localKey) {
        this.localKey = localKey;
        return this;
    }

    public ThingLocalNormalControlBean setFrameType(int frameType) {
        this.frameType = frameType;
        return this;
    }

    public String getDevId() {
        return devId;
    }

    public JSONObject getData() {
        return data;
    }

    public String getVersion() {
        return version;
    }

    public String getLocalKey() {
        return localKey;
    }

    public int getFrameType() {
        return frameType;
    }
}
