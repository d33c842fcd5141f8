package com.calverex.smart.sdk.api;

/**
 * Told whether a Matter device could be connected.
 */
public interface IMatterConnectedCallback {
    void onDeviceConnected(String devId);

    /**
     * Both outcomes carry the devId passed to connect, so one callback can serve several devices.
     */
    void onConnectionFailure(String devId, String message);
}
