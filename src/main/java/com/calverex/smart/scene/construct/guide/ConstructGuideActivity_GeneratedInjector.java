/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.construct.guide;

public interface ConstructGuideActivity_GeneratedInjector {
}
