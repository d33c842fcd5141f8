package com.calverex.smart.sdk.api;

/**
 * Told when an operational Matter device is found or lost on the network.
 */
public interface IOperationalDeviceDiscoveryListener {
    /**
     * discovered is false when the device is lost, true when it is found.
     */
    void onChange(String devId, boolean discovered);
}
