/*
 * An enum declaring no constants; no value of it can exist.
 */
package com.calverex.smart.home.sdk.constant;

public enum TimerUpdateEnum {
}
