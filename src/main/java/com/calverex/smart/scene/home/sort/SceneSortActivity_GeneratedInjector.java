/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.home.sort;

public interface SceneSortActivity_GeneratedInjector {
}
