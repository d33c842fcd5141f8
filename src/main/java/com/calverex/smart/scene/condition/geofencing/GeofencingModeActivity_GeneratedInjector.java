/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.condition.geofencing;

public interface GeofencingModeActivity_GeneratedInjector {
}
