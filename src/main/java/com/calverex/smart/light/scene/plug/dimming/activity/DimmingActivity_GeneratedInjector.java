package com.calverex.smart.light.scene.plug.dimming.activity;

/**
 * An empty interface that declares no methods for implementers to provide.
 */
public interface DimmingActivity_GeneratedInjector {
}
