/*
 * A Kotlin class with no body, so it has only its no-argument constructor.
 */
package com.calverex.smart.device.info.sdk.bean

class DeviceDetailInfo
