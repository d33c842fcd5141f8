package com.calverex.smart.home.sdk.activator;

import android.os.Handler;
import android.os.Looper;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.builder.ThingGwSubDevActivatorBuilder;
import com.calverex.smart.interior.api.IThingDevListCacheManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.device.IDeviceMqttProtocolListener;
import com.calverex.smart.interior.device.confusebean.MQ_1_ConnectStatusChangeBean;
import com.calverex.smart.sdk.api.IThingActivator;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Activator for the sub-devices a gateway adds: while running (from start until stop or the
 * timeout, in seconds) every device the gateway reports online for the first time is fetched from
 * the cloud and handed to the listener; a timeout with no device is reported as 3008. A gateway
 * runs one pairing session at a time, so starting an activator stops the one before it for the
 * same gateway.
 */
public class ThingGwSubDevActivator implements IThingActivator, IDeviceMqttProtocolListener<MQ_1_ConnectStatusChangeBean> {
    private static final String TAG = "ThingGwSubDevActivator";

    private final ThingGwSubDevActivatorBuilder builder;
    /**
     * Bound to the main looper, so the timeout always runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> found = ConcurrentHashMap.newKeySet();
    /**
     * Static, so it spans all activators: one entry per gateway id, the last one started.
     */
    private static final Map<String, ThingGwSubDevActivator> SESSIONS = new ConcurrentHashMap<>();

    /**
     * Volatile so that a stop made on one thread is seen by callbacks on another.
     */
    private volatile boolean running;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (running) {
                stop();
                // A session that found any device ends without an error at the timeout.
                if (found.isEmpty()) {
                    builder.getListener().onError("3008", "No sub-device was added by " + builder.getDevId() + " in time");
                }
            }
        }
    };

    public ThingGwSubDevActivator(ThingGwSubDevActivatorBuilder builder) {
        this.builder = builder;
        // Registered here, not in start: reports that arrive before start are dropped by the
        // running check.
        PluginManager.service(IThingDevicePlugin.class).getThingSmartDeviceInstance()
                .registerDeviceMqttListener(MQ_1_ConnectStatusChangeBean.class, this);
    }

    @Override
    public void start() {
        L.i(TAG, "wait for sub-devices of " + builder.getDevId() + " for " + builder.getTimeOut() + "s");
        running = true;
        // devId must not be null, because ConcurrentHashMap rejects null keys.
        ThingGwSubDevActivator previous = SESSIONS.put(builder.getDevId(), this);
        // Starting the same activator again does not stop it.
        if (previous != null && previous != this) {
            previous.stop();
        }
        // Seconds to milliseconds: a timeout of 60 becomes 60000.
        handler.postDelayed(timeout, builder.getTimeOut() * 1000);
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(timeout);
    }

    @Override
    public void onDestroy() {
        stop();
    }

    /** A device reported online behind this gateway (meshId) that the home does not know yet is new. */
    @Override
    public void onResult(MQ_1_ConnectStatusChangeBean status) {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        IThingDevListCacheManager cache = plugin.getDevListCacheManager();
        // found.add comes last, so a device is recorded only after it passes every other check.
        if (!running || status.a() != 1 || !builder.getDevId().equals(status.c()) || cache.getDev(status.b()) != null
                || !found.add(status.b())) {
            return;
        }
        DeviceBean gateway = cache.getDev(builder.getDevId());
        // 0 when the gateway or its owner is unknown; an ownerId that is not a number throws
        // NumberFormatException.
        long homeId = gateway == null || gateway.getOwnerId() == null ? 0 : Long.parseLong(gateway.getOwnerId());
        builder.getListener().onStep("device_find", status.b());
        plugin.getThingSmartDeviceInstance().queryDev(homeId, status.b(), new IThingDataCallback<DeviceBean>() {
            @Override
            public void onSuccess(DeviceBean result) {
                if (running) {
                    builder.getListener().onActiveSuccess(result);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (running) {
                    builder.getListener().onError(errorCode, errorMessage);
                }
            }
        });
    }
}
