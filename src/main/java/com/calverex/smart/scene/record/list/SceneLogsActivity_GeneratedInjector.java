/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.record.list;

public interface SceneLogsActivity_GeneratedInjector {
}
