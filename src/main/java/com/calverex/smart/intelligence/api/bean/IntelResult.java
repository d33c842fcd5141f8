package com.calverex.smart.intelligence.api.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Home and smart cards of a home, with the weather block they were asked with.
 */
public class IntelResult {
    public long homeId;

    /**
     * Cards are raw fastjson objects, so their fields are read by key.
     */
    public List<JSONObject> cards;

    public JSONObject weather;
}
