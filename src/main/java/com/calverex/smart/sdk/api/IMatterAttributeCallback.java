package com.calverex.smart.sdk.api;

/**
 * Receives one attribute value read from a Matter device.
 */
public interface IMatterAttributeCallback<T> {
    /**
     * Exactly one of onSuccess or onError is expected per read; T is the attribute's value type.
     */
    void onSuccess(T result);

    void onError(String errorCode, String errorMsg);
}
