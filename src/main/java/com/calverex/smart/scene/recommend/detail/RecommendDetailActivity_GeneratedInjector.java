/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.recommend.detail;

public interface RecommendDetailActivity_GeneratedInjector {
}
