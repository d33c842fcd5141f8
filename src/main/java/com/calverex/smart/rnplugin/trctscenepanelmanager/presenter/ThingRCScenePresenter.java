/*
 * Forwards scene events from the SDK event bus to JavaScript through the stored React context. The
 * constructor registers the presenter on the bus and onDestroy unregisters it, so events arrive
 * only between those two calls. onEvent picks a branch by event name, fills a bridge map with
 * fields from the event model and sends it as a JS event. Event names that match no branch are
 * dropped.
 */
package com.calverex.smart.rnplugin.trctscenepanelmanager.presenter;

import android.text.TextUtils;

import com.ai.ct.CallTracer;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.panel.base.utils.TRCTCommonUtil;
import com.calverex.smart.scene.business.eventbus.SceneRNActionEvent;
import com.calverex.smart.scene.business.eventbus.SceneRNActionModel;
import com.calverex.smart.scene.business.util.AnonymousUtils;

import org.jetbrains.annotations.NotNull;

public class ThingRCScenePresenter extends BasePresenter implements SceneRNActionEvent {

    private ReactApplicationContext reactContext;

    /**
     * The presenter registers itself as soon as it is built, so onDestroy has to run before the
     * presenter is dropped, or the bus keeps delivering events to it.
     */
    public ThingRCScenePresenter(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
        ThingSmartSdk.getEventBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs before the presenter leaves the bus.
        ThingSmartSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(@NotNull SceneRNActionModel model) {
        CallTracer.trace();
        CallTracer.trace();
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.traceValue(0);
        CallTracer.traceValue(0);
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.traceValue(0);
        CallTracer.traceValue(0);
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
        // A fresh map is built for every event because the map is handed off when it is sent; an
        // unmatched name builds the map and sends nothing.
        WritableMap resultMap = Arguments.createMap();
        if (TextUtils.equals(model.getEventName(), "createScene")) {
            // The payload key is "creatScene", which differs from the event name; the value is
            // true only when the result equals Boolean.TRUE, so a null result is sent as false.
            resultMap.putBoolean("creatScene", Boolean.TRUE.equals(model.getResult()));
            TRCTCommonUtil.sendEvent(reactContext,"createScene",resultMap);
        } else if (TextUtils.equals(model.getEventName(), "thing_panel_scene_create")) {
            resultMap.putString("sceneId",model.getSceneId());
            resultMap.putString("sceneType",model.getSceneType());
            resultMap.putString("sceneAction",model.getSceneAction());
            resultMap.putBoolean("result", Boolean.TRUE.equals(model.getResult()));
            // The "wirelessSwitch" key is left out when there is no bean, so JS has to handle it
            // being absent.
            if (model.getWirelessSwitchBean()!=null){
                resultMap.putMap("wirelessSwitch", TRCTCommonUtil.toWritableMap(model.getWirelessSwitchBean()));
            }
            // The outgoing name passes through replaceEventPrefix, so the JS listener name can
            // differ from the name matched on the bus.
            TRCTCommonUtil.sendEvent(reactContext, AnonymousUtils.Companion.replaceEventPrefix("thing_panel_scene_create"),resultMap);
        } else if (TextUtils.equals(model.getEventName(), "createAuto")) {
            // createAuto, deleteAuto and editAuto each send only sceneId, under the same name they
            // arrived with.
            resultMap.putString("sceneId",model.getSceneId());
            TRCTCommonUtil.sendEvent(reactContext,"createAuto",resultMap);
        } else if (TextUtils.equals(model.getEventName(), "deleteAuto")) {
            resultMap.putString("sceneId",model.getSceneId());
            TRCTCommonUtil.sendEvent(reactContext,"deleteAuto",resultMap);
        } else if (TextUtils.equals(model.getEventName(), "editAuto")) {
            resultMap.putString("sceneId",model.getSceneId());
            TRCTCommonUtil.sendEvent(reactContext,"editAuto",resultMap);
        }

    }
}
