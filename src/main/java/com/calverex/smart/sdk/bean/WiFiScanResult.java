/*
 * Filled in once through its six-argument constructor and left mutable afterwards. toString prints
 * only ssid, bssid and rssi, so logs leave out security, channel and band.
 */
package com.calverex.smart.sdk.bean;

/**
 * One Wi-Fi network a device reported from its network scan.
 */
public class WiFiScanResult {
    public int security;
    public String ssid;
    public String bssid;
    public int channel;
    public int wiFiBand;
    public int rssi;

    public WiFiScanResult(int security, String ssid, String bssid, int channel, int wiFiBand, int rssi) {
        this.security = security;
        this.ssid = ssid;
        this.bssid = bssid;
        this.channel = channel;
        this.wiFiBand = wiFiBand;
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        return "WiFiScanResult{ssid='" + ssid + "', bssid='" + bssid + "', rssi=" + rssi + "}";
    }
}
