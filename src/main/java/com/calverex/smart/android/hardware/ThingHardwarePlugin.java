/*
 * Backs four hardware interfaces with one object. LAN announcements and putHgwBean fill the
 * gateway map, and getDevId reads it; every send uses getDevId to decide whether a device can be
 * reached locally. normalControl and the query objects from newHardwareQueryInstance both go
 * through send, which does the LAN round trip on the shared caller-runs pool and posts the result
 * to the main thread. Frames that devices send of their own are routed by frame type to the
 * listeners in responseListeners.
 */
package com.calverex.smart.android.hardware;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.interior.api.IThingHardwarePlugin;
import com.calverex.smart.interior.device.IDeviceHardwareResponseListener;
import com.calverex.smart.interior.hardware.IFrameTypeQueryManager;
import com.calverex.smart.interior.hardware.IThingHardware;
import com.calverex.smart.interior.hardware.IThingHardwareBusiness;
import com.calverex.smart.interior.hardware.IThingHardwareQuery;
import com.calverex.smart.interior.hardware.IThingHardwareResultCallback;
import com.calverex.smart.interior.hardware.ThingLocalNormalControlBean;
import com.calverex.smart.interior.hardware.builder.ThingQueryInfoBuilder;
import com.calverex.smart.sdk.api.IResultCallback;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.lan.LanNetwork;

/**
 * The local-network layer: keeps the gateways that announce themselves on the LAN and sends them
 * frames off the main thread; results, and the frames devices send of their own to the listeners
 * registered for their type, arrive on the main thread.
 */
public class ThingHardwarePlugin implements IThingHardwarePlugin, IThingHardware, IThingHardwareBusiness, IFrameTypeQueryManager {
    private static final String TAG = "ThingHardwarePlugin";

    /**
     * Every failed send reports this one code, whether the gateway was unknown or the LAN send
     * threw; the message says which.
     */
    public static final String ERROR_LAN_SEND = "LAN_SEND_FAILED";

    /**
     * Holds the gateways keyed by gwId. Online announcements add entries, offline ones remove
     * them, and putHgwBean adds them too.
     */
    private final Map<String, HgwBean> gateways = new ConcurrentHashMap<>();

    /**
     * Each list is copy-on-write, so the main-thread dispatch can iterate while new listeners
     * register.
     */
    private final Map<Integer, List<IDeviceHardwareResponseListener>> responseListeners = new ConcurrentHashMap<>();

    public ThingHardwarePlugin() {
        // An offline announcement removes the gateway, so later sends to it fail as not local
        // online until it announces again.
        LanNetwork.listen((announcement, online) -> {
            HgwBean bean = announcement.toJavaObject(HgwBean.class);
            if (online) {
                gateways.put(bean.gwId, bean);
            } else {
                gateways.remove(bean.gwId);
            }
        });
        // A frame a device sends of its own reaches the listeners of its type: dp is the frame type,
        // dps false (the payload is the frame's data, not a dp report).
        LanNetwork.listenFrames((devId, frameType, payload) -> MainThreadPoster.INSTANCE.post(() -> {
            // With getOrDefault, a frame type that has no listeners is simply ignored, with no
            // null check needed.
            for (IDeviceHardwareResponseListener listener : responseListeners.getOrDefault(frameType, Collections.emptyList())) {
                listener.onResponse(devId, frameType, false, payload);
            }
        }));
    }

    @Override
    public IThingHardware getHardwareInstance() {
        return this;
    }

    @Override
    public IThingHardwareBusiness getHardwareBusinessInstance() {
        return this;
    }

    @Override
    public IFrameTypeQueryManager getFrameTypeQueryManager() {
        return this;
    }

    @Override
    public HgwBean getDevId(String devId) {
        // The id is tried first as a gwId key, then matched against each gateway's devId, so
        // either id works. With gw1 mapped to a gateway whose devId is d1, both "gw1" and "d1"
        // return it. A null id returns null.
        HgwBean bean = devId == null ? null : gateways.get(devId);
        if (bean == null && devId != null) {
            for (HgwBean gateway : gateways.values()) {
                if (devId.equals(gateway.devId)) {
                    return gateway;
                }
            }
        }
        return bean;
    }

    @Override
    public void putHgwBean(String gwId, HgwBean hgwBean) {
        // The key comes from the argument, not from hgwBean.gwId, and any gateway already under it
        // is replaced.
        gateways.put(gwId, hgwBean);
    }

    @Override
    public void normalControl(ThingLocalNormalControlBean controlBean, IResultCallback callback) {
        // The reply bytes are dropped, so the caller learns only success or the error.
        send(controlBean.getDevId(), controlBean.getFrameType(), controlBean.getData(), new IThingHardwareResultCallback() {
            @Override
            public void onSuccess(boolean isLanOnline, byte[] data) {
                callback.onSuccess();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void registerDeviceHardwareResponseListener(int frameType, IDeviceHardwareResponseListener listener) {
        // computeIfAbsent creates the list atomically for the first listener of a type.
        // Registering the same listener twice makes it fire twice per frame.
        responseListeners.computeIfAbsent(frameType, type -> new CopyOnWriteArrayList<>()).add(listener);
    }

    @Override
    public IThingHardwareQuery newHardwareQueryInstance(ThingQueryInfoBuilder builder) {
        // Nothing is sent when the query is built; each call of the returned object's single
        // method sends the frame again.
        return () -> send(builder.getDevId(), builder.getFrameType(), builder.getData(), new IThingHardwareResultCallback() {
            @Override
            public void onSuccess(boolean isLanOnline, byte[] data) {
                // The reply is passed on only when the builder asked for a response; otherwise the
                // callback gets null.
                builder.getCallback().onSuccess(isLanOnline, builder.isNeedResponse() ? data : null);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                builder.getCallback().onError(errorCode, errorMsg);
            }
        });
    }

    /** Sends the JSON to a gateway known on the LAN; a gateway that is not known is not tried. */
    private void send(String devId, int frameType, JSONObject data, IThingHardwareResultCallback callback) {
        // This runs on the caller-runs pool, so when that pool is full the caller's own thread
        // does the LAN send.
        ThingExecutor.getInstance().excutorCallerRunsPolicy(() -> {
            byte[] reply = null;
            String error;
            try {
                // An unknown gateway becomes an error before any I/O: for devId x, the message is
                // "device x is not local online".
                error = getDevId(devId) == null ? "device " + devId + " is not local online" : null;
                if (error == null) {
                    // data must not be null. The JSON goes out as UTF-8 text, and the reply bytes
                    // come back as returned.
                    reply = LanNetwork.send(devId, frameType, data.toJSONString().getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                error = e.getMessage();
            }
            L.i(TAG, "frame " + frameType + " to " + devId + (error == null ? " answered" : " failed: " + error));
            // These final copies are needed because the lambda below can capture only effectively
            // final variables, and reply and error are reassigned above.
            final byte[] answer = reply;
            final String failure = error;
            // Callbacks always run on the main thread, whatever thread did the send, and
            // isLanOnline is true on every success.
            MainThreadPoster.INSTANCE.post(() -> {
                if (failure == null) {
                    callback.onSuccess(true, answer);
                } else {
                    callback.onError(ERROR_LAN_SEND, failure);
                }
            });
        });
    }
}
