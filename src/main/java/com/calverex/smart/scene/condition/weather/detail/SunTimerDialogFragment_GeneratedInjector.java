/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.condition.weather.detail;

public interface SunTimerDialogFragment_GeneratedInjector {
}
