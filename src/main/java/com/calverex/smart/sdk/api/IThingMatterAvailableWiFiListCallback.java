package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.WiFiScanResult;
import java.util.List;

/**
 * Receives the Wi-Fi networks a connected device sees.
 */
public interface IThingMatterAvailableWiFiListCallback {
    /**
     * The list holds what the device reports; it may be empty when no network is seen.
     */
    void onMatterDeviceAvailableWiFiList(List<WiFiScanResult> wiFiScanResults);
}
