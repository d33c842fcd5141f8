/*
 * Contract for registering, removing and reading back two optional interceptors, one for device
 * sub-functions and one for sub-function data. The unregister methods take no argument, and the
 * getters return nullable values.
 */
package com.calverex.smart.device.interceptor

import androidx.annotation.Keep

@Keep
interface IDeviceInterceptorManager {

    fun registerDeviceSubFunInterceptor(funIntercept: IDeviceSubFunctionIntercept)

    fun unregisterDeviceSubFunInterceptor()

    fun getDeviceSubFunInterceptor(): IDeviceSubFunctionIntercept?

    fun registerSubFunDataInterceptor(dataIntercept: ISubFunctionDataIntercept)

    fun unregisterSubFunDataInterceptor()

    fun getSubFunDataInterceptor(): ISubFunctionDataIntercept?
}
