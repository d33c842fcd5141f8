package com.calverex.sdk.matterlib;

import android.content.Context;
import android.content.SharedPreferences;

import com.calverex.smart.sdk.ThingBaseSdk;

/**
 * Persistent key-value store of the Matter layer (fabrics, NOC chains, Thread datasets), kept in
 * the app's preferences.
 */
public final class ThreadDatasetStore {
    private ThreadDatasetStore() {
    }

    private static SharedPreferences prefs() {
        return ThingBaseSdk.getApplication().getSharedPreferences("thread_dataset_store", Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return get(key, null);
    }

    public static String get(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void put(String key, String value) {
        // apply writes to disk in the background; a get right after already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static void clear() {
        // Removes every key in the file, fabrics and NOC chains as well as datasets.
        prefs().edit().clear().apply();
    }
}
