/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.calverex.smart.scene.condition.position;

public interface ChooseCityActivity_GeneratedInjector {
}
