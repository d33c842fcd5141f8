/*
 * Callbacks MatterService forwards during PASE and commissioning; MatterCommissionHelper treats an
 * error code of 0 as success, and stage names such as SendNOC arrive as strings.
 */
package com.calverex.sdk.matterlib;

/**
 * What MatterService hands on from the controller during PASE and commissioning.
 */
public interface MatterPairingListener {
    void onPairingComplete(int code);

    void onError(String errorCode, String errorMsg);

    void onCommissioningStatusUpdate(long nodeId, String stage, int errorCode);

    void onCommissioningComplete(long nodeId, int errorCode);

    void onDeviceAttestationFailed(long devicePtr, long nodeId, int errorCode);

    void onConnectNetworkResponse(long nodeId, int networkStatus, String debugText);

    void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId);
}
