package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DiscoveryResult;

/**
 * Told when the BLE service of a found device is connected, or why it could not be.
 */
public interface IDiscoveryServiceListener {
    /**
     * Carries the BLE result whose service is now connected; failures arrive through onError
     * instead.
     */
    void onServiceConnected(DiscoveryResult.BleDiscoveryResult bleDiscoveryResult);

    void onError(String errorCode, String errorMsg);
}
