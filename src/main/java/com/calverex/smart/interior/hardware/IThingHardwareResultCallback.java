/*
 * Gets a query's result, which is either the reply bytes with a LAN-online flag or an error code
 * and message.
 */
package com.calverex.smart.interior.hardware;

public interface IThingHardwareResultCallback {
    void onSuccess(boolean isLanOnline, byte[] data);

    void onError(String errorCode, String errorMsg);
}
