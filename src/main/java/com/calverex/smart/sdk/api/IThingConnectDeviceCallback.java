package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

/**
 * Follows a connect run: the device found, then connected (PASE and node id) or the error.
 */
public interface IThingConnectDeviceCallback {
    /**
     * Reported before onConnected; the device type here comes from discovery, before any PASE
     * session.
     */
    void onFound(boolean isThingMatter, MatterDeviceTypeEnum deviceType);

    /**
     * ConnectResult holds the node id and the networks the device saw.
     */
    void onConnected(ConnectResult connectResult);

    /**
     * Ends the run; no onConnected follows an error.
     */
    void onError(String errorCode, String errorMsg);
}
