// Stand-in for the obfuscation tracer runtime (com.ai.ct.CallTracer): calls have no effect on results.
package com.ai.ct;

public final class CallTracer {
    private CallTracer() {
    }

    public static void mark() {
    }

    public static void markValue(int value) {
    }

    public static void record() {
    }

    public static void recordValue(int value) {
    }

    public static void trace() {
    }

    public static void traceLevel(int level) {
    }

    public static void traceValue(int value) {
    }
}
