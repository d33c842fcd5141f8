/*
 * Logs each message at info level as the host's uid, a colon and the text.
 */
package com.calverex.smart.camera.middleware;

import com.calverex.smart.android.common.utils.L;

public final class CameraLogger {
    private static final String TAG = "CameraLogger";

    public static void log(CameraHost host, String message) {
        L.i(TAG, host.uid + ": " + message);
    }
}
