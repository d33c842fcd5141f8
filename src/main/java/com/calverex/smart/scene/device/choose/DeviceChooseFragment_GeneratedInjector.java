/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.device.choose;

public interface DeviceChooseFragment_GeneratedInjector {
}
