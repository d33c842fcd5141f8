/*
 * Declares an empty builder class with no fields, setters or build method.
 */
package com.calverex.smart.android.ble.builder;

public class BleConnectBuilder {
}
