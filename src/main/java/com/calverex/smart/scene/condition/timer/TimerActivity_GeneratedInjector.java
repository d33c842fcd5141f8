/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.condition.timer;

public interface TimerActivity_GeneratedInjector {
}
