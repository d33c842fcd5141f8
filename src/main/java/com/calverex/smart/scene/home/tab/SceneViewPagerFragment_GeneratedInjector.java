/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.home.tab;

public interface SceneViewPagerFragment_GeneratedInjector {
}
