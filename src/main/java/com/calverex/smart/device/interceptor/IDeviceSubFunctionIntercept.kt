/*
 * A Kotlin interface with no members, so implementers need define nothing.
 */
package com.calverex.smart.device.interceptor

interface IDeviceSubFunctionIntercept
