/*
 * Immutable outcome of a cloud call. Business builds it either with success true, a parsed result
 * and null error fields, or with success false, a null result and an error code and message.
 */
package com.calverex.smart.android.network.business;

/**
 * Outcome of a cloud call: the parsed result, or the error code and message.
 */
public class BusinessResult<T> {
    private final boolean success;

    private final T result;

    private final String errorCode;

    private final String errorMsg;

    public BusinessResult(boolean success, T result, String errorCode, String errorMsg) {
        this.success = success;
        this.result = result;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getResult() {
        return result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
