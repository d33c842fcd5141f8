/*
 * Contract for requesting a device's detail info by id through a callback, plus teardown.
 */
package com.calverex.smart.device.info.sdk.api

import androidx.annotation.Keep

@Keep
interface IDeviceDetailInfoManager {

    fun getDeviceDetailInfo(deviceId: String, callback: DeviceDetailInfoCallback)

    fun onDestroy()
}
