package com.calverex.smart.camera.middleware;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Receives a session's log lines: tag, uid and message.
 */
public interface LogListener extends Function3<String, String, String, Unit> {
}
