/*
 * Collects one call's name, version, session flag, gid and post fields, and toRequest builds from
 * them the JSON envelope that Business posts.
 */
package com.calverex.smart.android.network;

import com.alibaba.fastjson.JSONObject;

/**
 * One cloud API call: its name, version, group and posted fields.
 */
public class ThingApiParams {
    final String apiName;

    final String apiVersion;

    private boolean sessionRequire;

    private long gid;

    private final JSONObject postData = new JSONObject();

    public ThingApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public void setSessionRequire(boolean sessionRequire) {
        this.sessionRequire = sessionRequire;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void putPostData(String key, Object value) {
        postData.put(key, value);
    }

    JSONObject toRequest() {
        JSONObject request = new JSONObject();
        request.put("a", apiName);
        request.put("v", apiVersion);
        request.put("session", sessionRequire);
        // The default gid of 0, left when setGid is never called, leaves the key out; setGid(42)
        // adds "gid":42.
        if (gid != 0) {
            request.put("gid", gid);
        }
        // The live postData object is stored, so a putPostData call made after toRequest also
        // changes that request.
        request.put("postData", postData);
        return request;
    }
}
