/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.construct.effectscope;

public interface SceneEffectScopeSettingFragment_GeneratedInjector {
}
