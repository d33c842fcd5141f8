/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.home.optimize;

public interface OptimizeHomeAutomationListFragment_GeneratedInjector {
}
