/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.construct.extension;

public interface IconStyleActivity_GeneratedInjector {
}
