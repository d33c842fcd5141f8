/*
 * Hook over sub-function data: one method gives a Boolean verdict on a possibly null bean, and the
 * other returns a possibly null bean.
 */
package com.calverex.smart.device.interceptor

import androidx.annotation.Keep

import com.calverex.smart.device.interceptor.bean.DeviceSubFunctionBean

@Keep
interface ISubFunctionDataIntercept {

    fun onSubFunctionDataIntercept(bean: DeviceSubFunctionBean?): Boolean

    fun returnSubFunctionData(bean: DeviceSubFunctionBean?): DeviceSubFunctionBean?
}
