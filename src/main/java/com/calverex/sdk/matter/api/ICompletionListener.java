/*
 * Callbacks for one commissioning run: the vendor, product and endpoints read, the operational
 * certificate sent, an attestation failure, an error, and completion with a status.
 */
package com.calverex.sdk.matter.api;

/**
 * Follows one commissioning run of the controller.
 */
public interface ICompletionListener {
    void onCommissioningComplete(long deviceId, int status);

    void onDeviceAttestationFailed(long nodeId, long errorCode, int content);

    void onError(String code, String advice);

    void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId);

    void onSendNOC(long deviceId);
}
