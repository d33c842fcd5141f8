package com.calverex.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread.
 */
public enum MainThreadPoster {
    INSTANCE;

    public void post(Runnable runnable) {
        // Always queues, even on the main thread, so the runnable runs after the current work
        // returns.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
