// Stand-in for the obfuscation tracer runtime (com.ai.ct.Tz): calls have no effect on results.
package com.ai.ct;

public final class Tz {
    private Tz() {
    }

    public static void a() {
    }

    public static void b(int value) {
    }
}
