package com.calverex.smart.panel.base.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Bridges panel data to React Native: JSON into bridge maps and arrays, and events to JS.
 */
public class TRCTCommonUtil {

    public static WritableArray toWritableArray(JSONArray array) {
        // makeNativeArray takes a List, and a fastjson JSONArray is one.
        return Arguments.makeNativeArray(array);
    }

    /** The bean's JSON properties, as fastjson writes them, become the map's entries. */
    public static WritableMap toWritableMap(Object bean) {
        // JSON.toJSON gives a JSONObject only for bean-like objects; a string, number or
        // collection makes this cast throw ClassCastException.
        return Arguments.makeNativeMap((JSONObject) JSON.toJSON(bean));
    }

    public static void sendEvent(ReactApplicationContext reactContext, String eventName, WritableMap params) {
        // JS listeners on RCTDeviceEventEmitter receive it under eventName.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }
}
