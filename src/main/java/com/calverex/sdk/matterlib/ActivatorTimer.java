/*
 * Polls the cloud's token device-list API on a main-thread handler, starting at once and polling
 * again two seconds after each empty or failed reply. A separate timeout runnable ends the run
 * after timeoutMillis. When device ids come back, the first is queried into a DeviceBean and
 * reported through onActivated. stop cancels both runnables, and the running flag lets at most one
 * of success or timeout reach the listener.
 */
package com.calverex.sdk.matterlib;

import android.os.Handler;
import android.os.Looper;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDevActivatorListener;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

/**
 * Asks the cloud every two seconds which devices were activated with the token; the first one is
 * fetched into the device cache and reported. Without one within the window it reports a timeout.
 */
public class ActivatorTimer {
    static final String API_TOKEN_DEVICES = "thing.m.device.list.token";
    private static final long POLL_INTERVAL_MS = 2000;

    private final String token;
    private final long timeoutMillis;
    private IThingDevActivatorListener listener;
    /**
     * Cleared by stop; checked before scheduling another poll and before reporting success,
     * because network replies can arrive after stop.
     */
    private volatile boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stop();
            if (listener != null) {
                listener.onError("3008", "Activator out of time");
            }
        }
    };
    /**
     * Held as a single Runnable instance so removeCallbacks(poll) can cancel a pending poll; a new
     * method reference each time would not match.
     */
    private final Runnable poll = this::poll;

    public ActivatorTimer(String token, long timeoutMillis, IThingDevActivatorListener listener) {
        this.token = token;
        this.timeoutMillis = timeoutMillis;
        this.listener = listener;
    }

    public String getToken() {
        return token;
    }

    public void start() {
        running = true;
        // The timeout is scheduled first, and the first poll is posted without delay.
        handler.postDelayed(timeout, timeoutMillis);
        handler.post(poll);
    }

    private void poll() {
        ApiParams params = new ApiParams(API_TOKEN_DEVICES, "1.0");
        params.putPostData("token", token);
        new Business().asyncArrayList(params, String.class, new Business.ResultListener<ArrayList<String>>() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                next();
            }

            @Override
            public void onSuccess(ArrayList<String> devIds) {
                // An empty list means no device has been activated yet, so the timer polls again
                // after the interval.
                if (devIds.isEmpty()) {
                    next();
                } else if (running) {
                    // Only the first returned id is fetched; any others are ignored.
                    PluginManager.service(IThingDevicePlugin.class).getThingSmartDeviceInstance().queryDev(0, devIds.get(0), new IThingDataCallback<DeviceBean>() {
                        @Override
                        public void onSuccess(DeviceBean deviceBean) {
                            onActivated(deviceBean);
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            next();
                        }
                    });
                }
            }
        });
    }

    /**
     * Each poll schedules the next only after its reply, so requests never overlap. For example, a
     * reply that takes 500 ms puts the next request about 2.5 s after the previous one started.
     */
    private void next() {
        if (running) {
            handler.postDelayed(poll, POLL_INTERVAL_MS);
        }
    }

    /** The cloud reported the device activated with this timer's token. */
    public void onActivated(DeviceBean deviceBean) {
        if (!running) {
            return;
        }
        stop();
        if (listener != null) {
            listener.onActiveSuccess(deviceBean);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(timeout);
        handler.removeCallbacks(poll);
    }

    public void onDestroy() {
        stop();
        // Dropping the listener means a timeout or reply still in flight cannot reach it.
        listener = null;
    }
}
