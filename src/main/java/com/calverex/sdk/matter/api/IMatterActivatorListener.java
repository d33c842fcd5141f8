package com.calverex.sdk.matter.api;

import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * Receives the outcome of a device's cloud activation.
 */
public interface IMatterActivatorListener {
    /**
     * Gets the device as the cloud registered it after activation.
     */
    void onActivatorSuccess(DeviceBean deviceBean);

    void onError(String code, String advice);
}
