/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.record.detail;

public interface SceneLogDetailActivity_GeneratedInjector {
}
