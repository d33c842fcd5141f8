/*
 * Serves three plugin views from one object, so device lookups, the device list and MQTT all share
 * the same two maps keyed by devId. In this class only queryDev adds entries: it fetches one
 * device from the cloud, parses the reply twice, into DeviceBean and DeviceRespBean, and stores
 * both. The constructor opens the MQTT channel and subscribes this object to it, so
 * connection-status messages update cloudOnline on cached devices and fan out to the status
 * listeners. LAN frame and gateway-online registrations are only forwarded to the hardware plugin
 * and to LanNetwork.
 */
package com.calverex.smart.android.device;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.android.mqtt.IThingMqttChannel;
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.android.mqtt.ThingMqttChannel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.interior.api.IThingDevListCacheManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingHardwarePlugin;
import com.calverex.smart.interior.device.IDeviceHardwareResponseListener;
import com.calverex.smart.interior.device.IDeviceMqttProtocolListener;
import com.calverex.smart.interior.device.IThingHardwareOnlineStatusListener;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.interior.device.confusebean.MQ_1_ConnectStatusChangeBean;
import com.calverex.smart.interior.event.DeviceUpdateEventModel;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDeviceListManager;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.lan.LanNetwork;

/**
 * The device SDK: the device cache filled from the cloud, the MQTT channel, and the device
 * listeners. MQTT protocol 1 (connection status) updates the cache and reaches the
 * MQ_1_ConnectStatusChangeBean listeners.
 */
public class ThingDevicePlugin implements IThingDevicePlugin, IThingDevListCacheManager, IThingDeviceListManager,
        IThingMqttRetainChannelListener {
    /**
     * This is the cloud API name that queryDev sends with version 1.0.
     */
    static final String API_DEVICE_GET = "thing.m.device.get";

    /**
     * Each plugin creates its own channel with the client id it is given; ThingSmartSdk passes the
     * app's package name.
     */
    private final ThingMqttChannel mqttChannel;

    /**
     * Holds the raw cloud view of each device by devId. Entries are written before the matching
     * devBeans entry, so any id in devBeans also has one here.
     */
    private final Map<String, DeviceRespBean> respBeans = new ConcurrentHashMap<>();

    /**
     * Holds the parsed device for each devId, with the same keys as respBeans.
     */
    private final Map<String, DeviceBean> devBeans = new ConcurrentHashMap<>();

    /**
     * Only connection-status listeners are kept. The copy-on-write list lets onMessageReceived
     * iterate while others register.
     */
    private final List<IDeviceMqttProtocolListener<MQ_1_ConnectStatusChangeBean>> statusListeners = new CopyOnWriteArrayList<>();

    /**
     * Registering itself means every message the channel delivers reaches onMessageReceived, which
     * keeps only protocol 1.
     */
    public ThingDevicePlugin(String clientId) {
        mqttChannel = new ThingMqttChannel(clientId);
        mqttChannel.registerMqttRetainChannelListener(this);
    }

    @Override
    public IThingMqttChannel getMqttChannelInstance() {
        return mqttChannel;
    }

    /**
     * Both manager views are this same object, so they read and write the same two maps.
     */
    @Override
    public IThingDevListCacheManager getDevListCacheManager() {
        return this;
    }

    @Override
    public IThingDeviceListManager getThingSmartDeviceInstance() {
        return this;
    }

    @Override
    public DeviceBean getDev(String devId) {
        // ConcurrentHashMap rejects null keys, so a null id returns null instead of throwing.
        return devId == null ? null : devBeans.get(devId);
    }

    @Override
    public DeviceRespBean getDevRespBean(String devId) {
        // This has the same null guard as getDev, for the same reason.
        return devId == null ? null : respBeans.get(devId);
    }

    @Override
    public DeviceRespBean getSubDev(String gwId, String cid) {
        // Scans every cached device. A match needs nodeId equal to cid and a communication node
        // equal to gwId; TextUtils.equals treats two nulls as equal, so a null cid matches a
        // device with a null nodeId. If several devices match, the map's iteration order decides
        // which is returned.
        for (DeviceRespBean bean : respBeans.values()) {
            if (TextUtils.equals(cid, bean.nodeId) && bean.communication != null
                    && TextUtils.equals(gwId, bean.communication.communicationNode)) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public List<DeviceBean> getDevList() {
        // Returns a snapshot copy, so callers may change the list without touching the cache, and
        // later updates do not show in it.
        return new ArrayList<>(devBeans.values());
    }

    @Override
    public List<DeviceRespBean> getDevRespBeanList() {
        // This is also a snapshot copy, like getDevList.
        return new ArrayList<>(respBeans.values());
    }

    /**
     * Asks the cloud for the device of the home, caches it and tells the event bus when it is new.
     */
    @Override
    public void queryDev(long homeId, String devId, IThingDataCallback<DeviceBean> callback) {
        ApiParams params = new ApiParams(API_DEVICE_GET, "1.0");
        params.setSessionRequire(true);
        params.setGid(homeId);
        params.putPostData("devId", devId);
        new Business().asyncRequest(params, JSONObject.class, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // On failure the cache is left unchanged and the cloud's code and message go
                // straight to the caller.
                callback.onError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(JSONObject device) {
                DeviceBean bean = device.toJavaObject(DeviceBean.class);
                // A reply without a product object gets an empty ProductBean carrying only the
                // productId, so the cached DeviceBean and the one passed to the callback always
                // have a productBean. The DeviceRespBean is parsed from the raw JSON and does not
                // get this default.
                if (bean.productBean == null) {
                    bean.productBean = new ProductBean();
                    bean.productBean.id = bean.productId;
                }
                // put returns the previous value, so added is true only the first time a devId is
                // cached. A refresh replaces both entries but posts no event. Writing respBeans
                // before devBeans keeps the rule onMessageReceived relies on.
                boolean added = respBeans.put(bean.devId, device.toJavaObject(DeviceRespBean.class)) == null;
                devBeans.put(bean.devId, bean);
                if (added) {
                    ThingBaseSdk.getEventBus().post(new DeviceUpdateEventModel(bean.devId, 0));
                }
                // The callback runs after both maps are updated, so the caller can read the device
                // back through getDev.
                callback.onSuccess(bean);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void registerDeviceMqttListener(Class<T> type, IDeviceMqttProtocolListener<T> listener) {
        // The Class is compared by identity, so any other type, even a subclass, is ignored
        // silently.
        if (type == MQ_1_ConnectStatusChangeBean.class) {
            statusListeners.add((IDeviceMqttProtocolListener<MQ_1_ConnectStatusChangeBean>) listener);
        }
    }

    /**
     * Local-network frames of frameType that devices send reach the listener through the LAN layer.
     */
    @Override
    public void registerDeviceHardwareResponseListener(int frameType, IDeviceHardwareResponseListener listener) {
        // The listener is passed to the hardware plugin that ThingSmartSdk.init registers. There,
        // frames of that type reach it on the main thread with dps false.
        PluginManager.service(IThingHardwarePlugin.class).getHardwareInstance().registerDeviceHardwareResponseListener(frameType, listener);
    }

    /**
     * Gateway online reports come from the local network: each gateway's announcement, as it comes
     * and leaves.
     */
    @Override
    public void registerThingHardwareOnlineStatusListener(IThingHardwareOnlineStatusListener listener) {
        // Unlike the hardware plugin's own LAN listener, this one leaves the gateway map alone. It
        // only converts each announcement to HgwBean and passes the online flag through.
        LanNetwork.listen((announcement, online) -> listener.onDeviceOnlineStatusUpdate(announcement.toJavaObject(HgwBean.class), online));
    }

    @Override
    public void onMessageReceived(MqttMessageBean messageBean) {
        // Every message the channel delivers arrives here unless an intercept listener took it;
        // anything other than protocol 1 is dropped.
        if (messageBean.getProtocol() != 1) {
            return;
        }
        // The payload sits under data in the envelope, e.g.
        // {"protocol":1,"data":{"devId":"d1","online":1}}. fastjson's getIntValue gives 0 when
        // online is missing.
        JSONObject data = messageBean.getData().getJSONObject("data");
        MQ_1_ConnectStatusChangeBean status = new MQ_1_ConnectStatusChangeBean(data.getIntValue("online"),
                data.getString("devId"), data.getString("meshId"));
        DeviceBean bean = getDev(status.b());
        // Only cached devices get cloudOnline updated, but listeners are told of every protocol-1
        // message, cached device or not.
        if (bean != null) {
            bean.cloudOnline = status.a() == 1;
            // This get cannot return null, because queryDev writes respBeans before devBeans for
            // the same id.
            respBeans.get(status.b()).cloudOnline = bean.cloudOnline;
        }
        // Listeners run in registration order on the main thread, where ThingMqttChannel posts
        // each delivery.
        for (IDeviceMqttProtocolListener<MQ_1_ConnectStatusChangeBean> listener : statusListeners) {
            listener.onResult(status);
        }
    }
}
