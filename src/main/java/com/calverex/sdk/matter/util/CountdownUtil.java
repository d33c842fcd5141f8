package com.calverex.sdk.matter.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One countdown for the running pairing step: it times out once on the main thread unless stopped.
 */
public enum CountdownUtil {
    INSTANCE;

    /**
     * Main looper, so the timeout and its listener always run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean timeout;
    private volatile boolean stopped;
    private CountdownListener listener;
    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            timeout = true;
            // Read once, so a listener swapped meanwhile is either called whole or not at all.
            CountdownListener l = listener;
            if (l != null) {
                l.onCountdownTimeout();
            }
        }
    };

    /**
     * Told when the countdown runs out. onTimeout and onCountdownTimeout are one event under two
     * names: the countdown calls onCountdownTimeout, which hands on to onTimeout.
     */
    public interface CountdownListener {
        default void onTimeout() {
        }

        default void onCountdownTimeout() {
            onTimeout();
        }
    }

    public void startCountdown(long timeoutMs) {
        // A countdown already pending is dropped, so only the latest can fire.
        handler.removeCallbacks(fire);
        timeout = false;
        stopped = false;
        handler.postDelayed(fire, timeoutMs);
    }

    public void stopCountdown() {
        // Cancels a pending timeout; one that already ran leaves timeout true.
        handler.removeCallbacks(fire);
        stopped = true;
    }

    /** True from stopCountdown until the next startCountdown. */
    public boolean isStopped() {
        return stopped;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }
}
