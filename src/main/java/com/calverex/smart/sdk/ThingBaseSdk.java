/*
 * Static holders shared across the process, with no instance state. The Application can be
 * assigned only through the protected field, the event bus is always EventBus.getDefault(), and
 * latitude and longitude are plain strings.
 */
package com.calverex.smart.sdk;

import android.app.Application;

import de.greenrobot.event.EventBus;

/**
 * The application, event bus and phone location that the SDK layers share.
 */
public class ThingBaseSdk {
    protected static Application application;

    private static String latitude = "";

    private static String longitude = "";

    /**
     * Returns null until the protected field has been assigned.
     */
    public static Application getApplication() {
        return application;
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public static String getLatitude() {
        return latitude;
    }

    public static String getLongitude() {
        return longitude;
    }

    /**
     * Both coordinates are replaced in one call, so the pair always comes from the same update.
     */
    public static void setLatAndLong(String lat, String lon) {
        latitude = lat;
        longitude = lon;
    }
}
