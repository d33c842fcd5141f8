/*
 * Single-method callback that receives one device's detail info as its result, which may be null.
 */
package com.calverex.smart.device.info.sdk.api

import androidx.annotation.Keep

import com.calverex.smart.device.info.sdk.bean.DeviceDetailInfo

@Keep
fun interface DeviceDetailInfoCallback {

    fun onDeviceDetailInfoResult(deviceDetailInfo: DeviceDetailInfo?)
}
