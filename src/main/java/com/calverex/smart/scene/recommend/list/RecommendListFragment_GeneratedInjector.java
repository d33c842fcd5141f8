/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.recommend.list;

public interface RecommendListFragment_GeneratedInjector {
}
