/*
 * Routes command replies to callbacks registered under a seq string; each callback receives one
 * reply and is then unregistered. The constructor subscribes to the MQTT retain channel and to LAN
 * extended-stream frames, each only when its service is available. MQTT messages with protocol 65
 * are matched on data.data.seq. LAN frames are matched on data.seq, or on the device id for a
 * seq-less thread network reply. Callers register before sending a command and may unregister to
 * give up waiting.
 */
package com.calverex.sdk.matter.presenter.pipeline;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matterlib.CommandListenerRegistry;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.device.IDeviceHardwareResponseListener;
import com.calverex.smart.interior.enums.FrameTypeEnum;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDeviceListManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Distributes MQTT and LAN command responses to the listeners registered for their seq
 */
public enum ThingMatterCommandMonitor implements CommandListenerRegistry, IThingMqttRetainChannelListener, IDeviceHardwareResponseListener {

    /**
     * Instance
     */
    INSTANCE;

    private static final String TAG = "ThingMatterCommandMonitor";

    /**
     * Keyed by a seq string from the command payload, or by devId for LAN replies that carry no
     * seq. A list is dropped from the map when its last listener is removed.
     */
    private final Map<String, List<IThingDataCallback<String>>> mObserverMap = new ConcurrentHashMap<>();

    ThingMatterCommandMonitor() {
        IThingDevicePlugin pluginInstance = PluginManager.service(IThingDevicePlugin.class);
        if (pluginInstance != null) {
            pluginInstance.getMqttChannelInstance().registerMqttRetainChannelListener(this);
        }
        // Listen for LAN extended stream responses
        IThingDeviceListManager iThingDeviceListManager = ModuleBusiness.INSTANCE.getThingDeviceInstance();
        if (iThingDeviceListManager != null) {
            iThingDeviceListManager.registerDeviceHardwareResponseListener(FrameTypeEnum.FRM_LAN_EXT_STREAM.getType(), this);
        }
    }

    @Override
    public void onMessageReceived(MqttMessageBean messageBean) {
        // Other protocols are ignored here.
        if (!(messageBean.getProtocol() == 65)) {
            return;
        }
        new StringBuilder().append("onMessageReceived: ").append(messageBean.getData());
        // Expected nesting is {"data":{"reqType":..,"data":{"seq":"12"}}}. Listeners under "12"
        // receive the middle object, reqType included, as a JSON string.
        JSONObject data = messageBean.getData().getJSONObject("data");
        if (data == null) {
            return;
        }
        JSONObject subData = data.getJSONObject("data");
        String reqType = data.getString("reqType");
        new StringBuilder().append("reqType: ").append(reqType);
        if (subData != null) {
            String seq = subData.getString("seq");
            if (TextUtils.isEmpty(seq)) {
                return;
            }
            List<IThingDataCallback<String>> mListeners = mObserverMap.get(seq);
            // Interface callback
            if (mListeners != null && mListeners.size() > 0) {
                // The copy-on-write list iterates over a snapshot, so unregistering inside the
                // loop does not disturb it. Every listener on the seq gets the reply once, and the
                // emptied list then leaves the map.
                for (IThingDataCallback<String> listener : mListeners) {
                    listener.onSuccess(data.toJSONString());
                    unRegisterCommandListener(seq, listener);
                }
            }
        }
    }

    @Override
    public void onResponse(String devId, int dp, boolean dps, byte[] data) {
        try {
            // A null array throws here and ends in the outer catch, which only logs it.
            if (data.length == 0) {
                L.w(TAG, "LAN response data is empty, devId=" + devId);
                return;
            }
            // Bytes are decoded with the platform default charset.
            String responseData = new String(data);
            new StringBuilder().append("LAN response: ").append(responseData);
            JSONObject jsonObject;
            try {
                jsonObject = JSON.parseObject(responseData);
            } catch (Exception e) {
                new StringBuilder().append("LAN response not a json: ").append(e.getMessage());
                return;
            }

            JSONObject dataObject = jsonObject.getJSONObject("data");
            if (dataObject == null) {
                L.w(TAG, "LAN response data is empty, devId=" + devId);
                return;
            }
            // When nothing is registered at all, the reply is dropped before any seq lookup.
            if (mObserverMap != null && mObserverMap.size() > 0) {
                String seq = dataObject.getString("seq");
                if (TextUtils.isEmpty(seq)) {
                    L.w(TAG, "LAN response seq is empty, devId=" + devId);
                    String reqType = jsonObject.getString("reqType");
                    // A reply without a seq is accepted only for "thread_network_params_rsp". It
                    // is tagged with command "thread_dataset" and success true, then delivered to
                    // listeners registered under the device id itself. The puts change the nested
                    // object, so the tags appear in the forwarded JSON.
                    if (!TextUtils.isEmpty(reqType) && TextUtils.equals(reqType, "thread_network_params_rsp")) {
                        dataObject.put("command", "thread_dataset");
                        dataObject.put("success", true);
                    } else {
                        L.w(TAG, "LAN response thread_network_params_rsp is empty, devId=" + devId);
                        return;
                    }
                } else {
                    // From here the lookup key is the seq, so the unregister below also uses the
                    // seq.
                    devId = seq;
                }
                List<IThingDataCallback<String>> mListeners = mObserverMap.get(devId);
                // Interface callback
                if (mListeners != null && mListeners.size() > 0) {
                    for (IThingDataCallback<String> listener : mListeners) {
                        // Unlike the MQTT path, LAN listeners receive the whole top-level object.
                        listener.onSuccess(jsonObject.toJSONString());
                        unRegisterCommandListener(devId, listener);
                    }
                }
            }
        } catch (Exception e) {
            L.e(TAG, " hardware response error", e);
        }
    }

    @Override
    public void registerCommandListener(String devId, IThingDataCallback<String> listener) {
        // The key may be a seq or a device id, matching the two lookup paths above.
        if (TextUtils.isEmpty(devId) || listener == null) {
            L.e(TAG, "registerCommandListener devId and IThingDataCallback can not be null");
            return;
        }
        L.i(TAG, "registerCommandListener() called:" + "seq=" + devId + ", listener=" + listener);
        List<IThingDataCallback<String>> mListeners = mObserverMap.get(devId);
        if (mListeners != null) {
            // Registering the same listener twice under one key keeps a single entry.
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        } else {
            mListeners = new CopyOnWriteArrayList<>();
            mListeners.add(listener);
            mObserverMap.put(devId, mListeners);
        }
    }

    @Override
    public void unRegisterCommandListener(String devId, IThingDataCallback<String> listener) {
        if (TextUtils.isEmpty(devId) || listener == null) {
            L.e(TAG, "unRegisterCommandListener devId and IThingDataCallback can not be null");
            return;
        }
        L.i(TAG, "unRegisterCommandListener() called:" + "devId=" + devId + ", listener=" + listener);
        List<IThingDataCallback<String>> mListeners = mObserverMap.get(devId);
        if (mListeners != null) {
            mListeners.remove(listener);
            if (mListeners.isEmpty()) {
                // The two-argument remove drops the entry only while the key still maps to this
                // same list.
                mObserverMap.remove(devId, mListeners);
            }
        }
    }
}
