/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.record.exception;

public interface ExceptionDetailActivity_GeneratedInjector {
}
