package com.calverex.smart.light.scene.plug.location.activity;

/**
 * An empty interface that declares no methods for implementers to provide.
 */
public interface LightSceneMapActivity_GeneratedInjector {
}
