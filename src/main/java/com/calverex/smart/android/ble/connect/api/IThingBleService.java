/*
 * Declares a method-less interface whose implementers need write no code.
 */
package com.calverex.smart.android.ble.connect.api;

public interface IThingBleService {
}
