/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.device.datapoint;

public interface ActionDeviceLoadingFragment_GeneratedInjector {
}
