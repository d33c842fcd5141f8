/*
 * Declares an enum with no constants, so values() is an empty array.
 */
package com.calverex.smart.android.device.enums;

public enum TimerDeviceTypeEnum {
}
