package com.calverex.sdk.matter.api;

/**
 * Receives the device pointer of a connected Matter node, or why it could not be connected.
 */
public interface ConnectedDeviceCallback {
    /**
     * The pointer is what controller calls such as writeActiveToken take.
     */
    void onDeviceConnected(long devicePointer);

    void onConnectionFailure(long errorCode, String error);
}
