package com.calverex.smart.timer.sdk.callback

import androidx.annotation.Keep

/**
 * Generic result callback; success may deliver null, and failure carries a nullable code and
 * message as strings.
 */
@Keep
interface IThingSmartResultCallback<T> {

    /**
     * result of success
     * @param result
     */
    fun onSuccess(result: T?)

    /**
     * result of failure
     * @param code error code
     * @param error error message
     */
    fun onFailure(code: String?, error: String?)
}
