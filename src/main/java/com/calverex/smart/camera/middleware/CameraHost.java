package com.calverex.smart.camera.middleware;

import android.os.Handler;
import android.os.Looper;

/**
 * A camera host: its uid and the main-thread handler its tasks run on.
 */
public final class CameraHost {
    public final String uid;
    /**
     * Bound to the main looper, so it can be created on any thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CameraHost(String uid) {
        this.uid = uid;
    }
}
