package com.calverex.smart.android.common.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

public final class ThingUtil {
    private ThingUtil() {
    }

    /**
     * True in the process named after the package, the app's main process.
     */
    public static boolean isMainProgress(Context context) {
        // Application.getProcessName needs API level 28.
        return context != null && TextUtils.equals(Application.getProcessName(), context.getPackageName());
    }

    /**
     * A device's stored location needs an update when the phone has a location and it differs
     * from the device's.
     */
    public static boolean needUpdateLocation(String devLat, String devLon, String lat, String lon) {
        // Without a phone location nothing updates; a change in either coordinate alone is enough
        // to return true.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            return false;
        }
        return !TextUtils.equals(devLat, lat) || !TextUtils.equals(devLon, lon);
    }
}
