/*
 * Exercises DelayedCallbackTimer with a fresh timer per test. Its callback, set in the instance
 * initializer, records whether it ran on the main looper and marks the first firing. Tests read
 * the pending scheduledTask's remaining delay to see which schedule is in force.
 */
package com.calverex.sdk.matterlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.calverex.smart.testutil.MainThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** M17: DelayedCallbackTimer fires once on the main thread; reschedule replaces, cancel stops. */
@RunWith(RobolectricTestRunner.class)
public class DelayedCallbackTimerTest {
    private final List<Boolean> fired = new ArrayList<>();
    private final AtomicReference<Boolean> first = new AtomicReference<>();
    private final DelayedCallbackTimer timer = new DelayedCallbackTimer();

    {
        timer.setCallback(() -> {
            fired.add(Looper.myLooper() == Looper.getMainLooper());
            first.set(true);
        });
    }

    @Test
    public void firesOnceOnMainThreadAfterTheDelay() throws Exception {
        timer.scheduleTimeout(300);
        timer.scheduleTimeout(60);
        // The second call replaced the 300 ms schedule: at most 60 ms are left.
        assertTrue(timer.scheduledTask.getDelay(TimeUnit.MILLISECONDS) <= 60);
        MainThread.await(first);
        // The wait runs past the old 300 ms, and the looper is idled so a stray second firing
        // would show up in the list.
        Thread.sleep(400);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true), fired);
    }

    @Test
    public void zeroOrLessMeansTenSecondsAndCancelStops() throws Exception {
        timer.scheduleTimeout(-1);
        // Any delay of zero or less falls back to about ten seconds, seen here as more than 9000
        // ms remaining.
        assertTrue(timer.scheduledTask.getDelay(TimeUnit.MILLISECONDS) > 9_000);
        timer.scheduleTimeout(0);
        assertTrue(timer.scheduledTask.getDelay(TimeUnit.MILLISECONDS) > 9_000);
        timer.scheduleTimeout(30);
        // Cancelled before the 30 ms are up, so nothing fires even after 150 ms and an idled
        // looper.
        timer.cancel();
        Thread.sleep(150);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), fired);
    }
}
