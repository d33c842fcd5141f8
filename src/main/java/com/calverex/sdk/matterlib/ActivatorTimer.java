package com.calverex.sdk.matterlib;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.sdk.api.IThingDevActivatorListener;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * Waits for the cloud to report the device activated with a token; reports a timeout when it does
 * not within the window.
 */
public class ActivatorTimer {
    private final String token;
    private final long timeoutMillis;
    private IThingDevActivatorListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onError("3008", "Activator out of time");
            }
        }
    };

    public ActivatorTimer(String token, long timeoutMillis, IThingDevActivatorListener listener) {
        this.token = token;
        this.timeoutMillis = timeoutMillis;
        this.listener = listener;
    }

    public String getToken() {
        return token;
    }

    public void start() {
        handler.postDelayed(timeout, timeoutMillis);
    }

    /** The cloud reported the device activated with this timer's token. */
    public void onActivated(DeviceBean deviceBean) {
        handler.removeCallbacks(timeout);
        if (listener != null) {
            listener.onActiveSuccess(deviceBean);
        }
    }

    public void stop() {
        handler.removeCallbacks(timeout);
    }

    public void onDestroy() {
        stop();
        listener = null;
    }
}
