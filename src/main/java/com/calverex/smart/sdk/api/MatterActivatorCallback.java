package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * Receives the one outcome of a commissioning run.
 */
public interface MatterActivatorCallback {
    /**
     * Exactly one of onActivatorSuccess and onError ends a run.
     */
    void onActivatorSuccess(DeviceBean deviceBean);

    void onError(String errorCode, String errorMsg);

    /**
     * Carries the node id and a long error code, wider than the string codes of onError.
     */
    void onDeviceAttestationFailed(long nodeId, long errorCode, int content);
}
