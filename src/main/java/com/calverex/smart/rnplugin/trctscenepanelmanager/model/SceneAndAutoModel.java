/*
 * Turns lists of scene objects and execution-log records into forms the React Native side can
 * read: a bridge map that splits scenes into two arrays, and JSON strings for log details and log
 * items. Each method converts every element with a ScenePanelUtils converter and then serializes
 * the result with fastjson. The class keeps no fields, so its methods can be called in any order
 * and from separate places without affecting each other.
 */
package com.calverex.smart.rnplugin.trctscenepanelmanager.model;

import com.ai.ct.CallTracer;
import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.calverex.smart.panel.base.utils.TRCTCommonUtil;
import com.calverex.smart.rnplugin.trctscenepanelmanager.SceneAndAutoBean;
import com.calverex.smart.rnplugin.trctscenepanelmanager.utils.ScenePanelUtils;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.scene.model.log.ExecuteLogDetail;
import com.calverex.smart.scene.model.log.ExecuteLogItem;

import java.util.ArrayList;
import java.util.List;

public class SceneAndAutoModel {

    /**
     * Returns an empty map when the list is null or empty; otherwise both "autos" and "scenes"
     * keys are set, even if one of them holds an empty array. For example, three scenes where only
     * one has conditions gives one entry in "autos" and two in "scenes", each list keeping the
     * input order.
     */
    public WritableMap buildSceneAndAutoMap(List<NormalScene> normalSceneList) {
        WritableMap resultMap = Arguments.createMap();
        if (normalSceneList != null && normalSceneList.size() > 0) {
            List<SceneAndAutoBean> decorateSceneList = new ArrayList<>();
            List<SceneAndAutoBean> decorateAutoList = new ArrayList<>();
            for (NormalScene normalScene : normalSceneList) {
                // Each scene is converted once, before the check on its conditions, so the same
                // bean shape goes into either list.
                SceneAndAutoBean sceneBean = ScenePanelUtils.Companion.toSceneAndAutoBean(normalScene);
                List<SceneCondition> conditionList = normalScene.getConditions();
                // scenes with conditions are automations, the rest are tap-to-run scenes
                if(conditionList!=null && conditionList.size() > 0){
                    decorateAutoList.add(sceneBean);
                } else {
                    decorateSceneList.add(sceneBean);
                }
            }
            // The beans are written to JSON text and parsed back into a fastjson JSONArray of
            // plain maps, and that array is what TRCTCommonUtil.toWritableArray receives.
            resultMap.putArray("autos", TRCTCommonUtil.toWritableArray(JSON.parseArray(JSON.toJSONString(decorateAutoList))));
            resultMap.putArray("scenes", TRCTCommonUtil.toWritableArray(JSON.parseArray(JSON.toJSONString(decorateSceneList))));
        }
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.trace();
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.traceValue(0);
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.trace();
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.traceValue(0);
        CallTracer.trace();
        return resultMap;
    }

    /**
     * Returns an empty string rather than null for null or empty input, so callers always get a
     * String; otherwise the result is a JSON array with one converted bean per detail, in list
     * order.
     */
    public String toExecuteLogDetailJson(List<ExecuteLogDetail> detailList){
        if (detailList != null && detailList.size() > 0) {
            List<Object> detailBeanList = new ArrayList<>();
            for (ExecuteLogDetail detail: detailList) {
                detailBeanList.add(ScenePanelUtils.Companion.toExecuteLogDetailBean(detail));
            }
            if (detailBeanList.size() > 0){
                return JSON.toJSONString(detailBeanList);
            }
        }
        return  "";
    }

    /**
     * Works like toExecuteLogDetailJson but for log items: an empty string for null or empty
     * input, otherwise a JSON array with one bean per item, in input order.
     */
    public String toExecuteLogItemJson(List<ExecuteLogItem> logList){
        if (logList != null && logList.size() > 0) {
            List<Object> logBeanList = new ArrayList<>();
            for (ExecuteLogItem log: logList) {
                logBeanList.add(ScenePanelUtils.Companion.toExecuteLogBean(log));
            }
            if (logBeanList.size() > 0){
                return JSON.toJSONString(logBeanList);
            }
        }
        return  "";
    }
}
