/*
 * Declares an interface with no methods for implementers to provide.
 */
package com.calverex.smart.android.ble;

public interface IThingBleManager {
}
