package com.calverex.smart.timer.sdk.callback

import androidx.annotation.Keep
import com.calverex.smart.android.device.bean.AlarmTimerBean

@Keep
interface IThingTimerCallBack {

    /**
     * request time Schedule success callback
     * @param list time Schedule list
     */
    fun successful(list: List<AlarmTimerBean>?)

    /**
     * request time Schedule fail callback
     * @param errorCode
     * @param errorMessage
     */
    fun fail(errorCode: Int, errorMessage: String)

    /**
     * Kept so the constants stay reachable by name from callers after shrinking.
     */
    @Keep
    companion object {
        // Numeric codes passed as errorCode to fail; each constant is a distinct failure source.
        const val ERROR_UN_CONNECT = 1
        const val ERROR_CLOUD = 2
        const val ERROR_DEVICE = 3
        const val ERROR_TIME_OUT = 4
        const val ERROR_AGR = 5
        // String code, unlike the numeric ones above.
        const val DEVICE_ERROR = "0"
    }
}
