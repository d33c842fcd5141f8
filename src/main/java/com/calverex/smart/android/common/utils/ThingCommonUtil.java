/*
 * Reads the current default time zone ID, such as Europe/Paris, on each call.
 */
package com.calverex.smart.android.common.utils;

import java.util.TimeZone;

public final class ThingCommonUtil {
    private ThingCommonUtil() {
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }
}
