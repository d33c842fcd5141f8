package com.calverex.smart.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** Runs the main looper until background work has shown its result (or 30 s have passed, for slow machines). */
public final class MainThread {
    private MainThread() {
    }

    /** Until the value is there (not null); each round moves the main looper's clock by stepMillis. */
    public static <T> T valueOf(long stepMillis, Supplier<T> value) throws InterruptedException {
        // The deadline uses the real clock, which is separate from the looper's clock that idleFor
        // advances.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        T result;
        while ((result = value.get()) == null && System.nanoTime() < end) {
            // With stepMillis 0, this runs only the tasks already due and leaves the clock where
            // it is.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            // The pause gives background threads time to post their results.
            Thread.sleep(10);
        }
        // The result is null when time ran out, and callers read null as no answer.
        return result;
    }

    public static <T> T valueOf(Supplier<T> value) throws InterruptedException {
        return valueOf(0, value);
    }

    public static <T> T await(AtomicReference<T> result) throws InterruptedException {
        return valueOf(result::get);
    }

    public static void until(BooleanSupplier condition) throws InterruptedException {
        until(0, condition);
    }

    public static void until(long stepMillis, BooleanSupplier condition) throws InterruptedException {
        // False maps to null so the loop keeps polling. On timeout this returns without failing.
        valueOf(stepMillis, () -> condition.getAsBoolean() ? true : null);
    }
}
