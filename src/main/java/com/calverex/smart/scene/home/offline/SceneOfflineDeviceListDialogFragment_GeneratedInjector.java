/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.home.offline;

public interface SceneOfflineDeviceListDialogFragment_GeneratedInjector {
}
