package com.calverex.smart.light.scene.plug.dimming.fragment;

/**
 * An empty interface that declares no methods for implementers to provide.
 */
public interface DimmingDialogFragment_GeneratedInjector {
}
