/*
 * Static log helpers that pass each tag, message and optional throwable unchanged to
 * android.util.Log at debug, info, warning or error level. The private constructor keeps the class
 * from being instantiated.
 */
package com.calverex.smart.android.common.utils;

import android.util.Log;

/**
 * Log facade of the SDK.
 */
public final class L {
    private L() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
