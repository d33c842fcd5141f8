/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.home.dashboard;

public interface SceneDashboardFragment_GeneratedInjector {
}
