/*
 * Declares an empty builder class with no state and no methods.
 */
package com.calverex.smart.android.device.builder;

public class ThingTimerBuilder {
}
