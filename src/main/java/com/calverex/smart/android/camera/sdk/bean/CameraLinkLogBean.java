package com.calverex.smart.android.camera.sdk.bean;

import java.util.Map;

/**
 * One camera link log: its level and the fields to upload.
 */
public class CameraLinkLogBean {
    private int level;
    private Map<String, Object> logMap;

    public CameraLinkLogBean(int level, Map<String, Object> logMap) {
        this.level = level;
        // The map is kept as passed, so later changes by the caller show in getLogMap.
        this.logMap = logMap;
    }

    public int getLevel() {
        return level;
    }

    public Map<String, Object> getLogMap() {
        return logMap;
    }
}
