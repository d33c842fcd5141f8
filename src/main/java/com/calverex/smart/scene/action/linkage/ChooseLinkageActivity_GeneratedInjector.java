/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.action.linkage;

public interface ChooseLinkageActivity_GeneratedInjector {
}
