/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.condition.weather;

public interface WeatherListActivity_GeneratedInjector {
}
