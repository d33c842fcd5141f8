/*
 * Reads the name of the Wi-Fi the phone is on from WifiManager.
 */
package com.calverex.smart.android.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WiFiUtil {
    private WiFiUtil() {
    }

    /**
     * SSID of the connected Wi-Fi without its quotes, or null when not connected.
     */
    public static String getCurrentSSID(Context context) {
        // Unlike NetworkUtil, this does not accept a null context.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        // The UNKNOWN_SSID placeholder is treated the same as having no connection.
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return null;
        }
        // Android wraps UTF-8 names in quotes, so "Home" becomes Home. Every quote character is
        // removed, including any inside the name.
        return info.getSSID().replace("\"", "");
    }
}
