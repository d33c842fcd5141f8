/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.calverex.smart.android.device.bean;

public class AlarmTimerBean {
}
