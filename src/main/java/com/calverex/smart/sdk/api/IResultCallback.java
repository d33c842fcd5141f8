/*
 * Reports an operation that returns no data: either success, or an error code and text.
 */
package com.calverex.smart.sdk.api;

public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
