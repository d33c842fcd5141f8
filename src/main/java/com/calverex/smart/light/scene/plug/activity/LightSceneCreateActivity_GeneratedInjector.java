package com.calverex.smart.light.scene.plug.activity;

/**
 * An empty interface that declares no methods for implementers to provide.
 */
public interface LightSceneCreateActivity_GeneratedInjector {
}
