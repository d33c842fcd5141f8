/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.home.execute;

public interface ExecuteResultFragment_GeneratedInjector {
}
