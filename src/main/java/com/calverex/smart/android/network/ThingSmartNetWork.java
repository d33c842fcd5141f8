package com.calverex.smart.android.network;

import android.content.Context;

/**
 * Network settings of the SDK: the application context and the cloud API base URL.
 */
public final class ThingSmartNetWork {
    /**
     * Setting that names the cloud API base URL; it points at this machine.
     */
    public static final String API_URL_SETTING = "smart.cloud.api.url";

    /**
     * Nothing in this class sets it; it stays null until assigned elsewhere.
     */
    public static Context mAppContext;

    private ThingSmartNetWork() {
    }

    public static Context getAppContext() {
        return mAppContext;
    }

    /**
     * Read on every call, so a change affects the next request. When unset it is null, and
     * Business reports NETWORK_ERROR.
     */
    public static String getApiUrl() {
        return System.getProperty(API_URL_SETTING);
    }
}
