package com.calverex.smart.camera.middleware;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Receives a session's events: the event name and its data.
 */
public interface EventListener extends Function2<String, Object, Unit> {
}
