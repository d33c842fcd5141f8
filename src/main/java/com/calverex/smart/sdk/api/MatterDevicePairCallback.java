/*
 * A pairing ends either in an EstablishResult or in an error code and message, and
 * onReadCommissioningInfo passes on the ids read from the device.
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.EstablishResult;

/**
 * Receives the result of a PASE session.
 */
public interface MatterDevicePairCallback {
    void matterPairSuccess(EstablishResult establishResult);

    void onError(String errorCode, String errorMsg);

    void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId);
}
