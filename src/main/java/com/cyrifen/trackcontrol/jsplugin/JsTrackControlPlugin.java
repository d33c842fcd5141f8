/*
 * Gives JavaScript in a hybrid web view access to tracking-control state. It is a JSComponent
 * named plugin.trackcontrol, and each of its two @JavascriptInterface methods returns a JSON
 * string. One method serialises the track level data. The other reports whether analysis and
 * promotion tracking are allowed. Neither method reads its argument, and the class keeps no state
 * of its own beyond the hybrid context passed to the superclass.
 */
package com.cyrifen.trackcontrol.jsplugin;

import android.webkit.JavascriptInterface;

import com.ai.ct.CallTracer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrifen.trackcontrol.TrackLevelDataSourceUtil;
import com.cyrifen.trackcontrol.TrackSwitchUtil;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.runtime.HybridContext;

public class JsTrackControlPlugin extends JSComponent {

    public JsTrackControlPlugin(HybridContext hybridContext) {
        super(hybridContext);
    }

    @Override
    public String getName() {
        // None of these CallTracer calls takes input from this method, and the result is always
        // the same constant name.
        CallTracer.record();
        CallTracer.recordValue(0);
        CallTracer.record();
        CallTracer.recordValue(0);
        CallTracer.record();
        CallTracer.recordValue(0);
        CallTracer.record();
        CallTracer.recordValue(0);
        CallTracer.record();
        CallTracer.record();
        CallTracer.record();
        CallTracer.recordValue(0);
        CallTracer.record();
        CallTracer.record();
        CallTracer.recordValue(0);
        CallTracer.record();
        CallTracer.recordValue(0);
        CallTracer.recordValue(0);
        CallTracer.record();
        CallTracer.recordValue(0);
        CallTracer.record();
        CallTracer.record();
        CallTracer.recordValue(0);
        CallTracer.record();
        CallTracer.recordValue(0);
        CallTracer.record();
        CallTracer.recordValue(0);
        CallTracer.recordValue(0);
        CallTracer.record();
        CallTracer.recordValue(0);
        CallTracer.record();
        CallTracer.recordValue(0);
        CallTracer.record();
        CallTracer.recordValue(0);
        CallTracer.recordValue(0);
        CallTracer.record();
        CallTracer.recordValue(0);
        CallTracer.recordValue(0);
        CallTracer.recordValue(0);
        CallTracer.record();
        return "plugin.trackcontrol";
    }

    /**
     * Serialises the bean from getTrackLevelBeanOrEmpty with fastjson; since the argument is
     * ignored, any value, including null, gives the same output.
     */
    @JavascriptInterface
    public Object sortedList(Object object) {
        return JSON.toJSONString(TrackLevelDataSourceUtil.getTrackLevelBeanOrEmpty());
    }

    @JavascriptInterface
    public Object switchStatus(Object object) {
        // Builds an object with two keys, for example {"analysis":true,"promotion":false}, from
        // the current switch values.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("analysis", TrackSwitchUtil.isAnalysisAllowed());
        jsonObject.put("promotion", TrackSwitchUtil.isPromotionAllowed());
        String result = jsonObject.toJSONString();
        // These calls run after the string is built, so they cannot change the returned result.
        CallTracer.recordValue(0);
        CallTracer.record();
        return result;
    }
}
