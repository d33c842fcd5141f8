package com.calverex.smart.light.scene.plug.location.fragment;

/**
 * An empty interface that declares no methods for implementers to provide.
 */
public interface LightSceneAreaFragment_GeneratedInjector {
}
