package com.calverex.smart.light.scene.plug.fragment;

/**
 * An empty interface that declares no methods for implementers to provide.
 */
public interface LightSceneStepNormalSceneFragment_GeneratedInjector {
}
