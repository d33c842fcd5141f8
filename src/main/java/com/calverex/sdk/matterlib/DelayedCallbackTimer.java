/*
 * Runs one pending timeout at a time: scheduleTimeout drops any earlier task and schedules a new
 * one on a single-thread scheduler. When the delay passes, that thread posts to the main thread,
 * and the listener held at that moment gets onTimeout. setCallback may therefore be called before
 * or after scheduling.
 */
package com.calverex.sdk.matterlib;

import com.calverex.smart.android.common.utils.MainThreadPoster;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DelayedCallbackTimer {
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public TimeoutListener callback;
    public ScheduledFuture<?> scheduledTask;

    /**
     * 默认超时时间：10秒
     */
    public static final long DEFAULT_DELAY_MS = 10_000L;

    private void notifyOnMainThread() {
        // Runs on the scheduler thread, so posting is what puts onTimeout on the main thread.
        MainThreadPoster.INSTANCE.post(this::invokeCallback);
    }

    private void invokeCallback() {
        TimeoutListener listener = this.callback;
        if (listener != null) {
            listener.onTimeout();
        }
    }

    // --- 公共API ---

    public void setCallback(TimeoutListener callback) {
        this.callback = callback;
    }

    public void cancel() {
        cancelScheduled();
    }

    public void scheduleTimeout(long customTimeoutMs) {
        cancelScheduled();

        // A zero or negative delay falls back to the default, so scheduleTimeout(0) fires after 10
        // 000 ms while scheduleTimeout(2500) fires after 2.5 s.
        final long finalDelay = (customTimeoutMs <= 0) ? DEFAULT_DELAY_MS : customTimeoutMs;
        this.scheduledTask = executor.schedule(this::notifyOnMainThread, finalDelay, TimeUnit.MILLISECONDS);
    }

    public final void cancelScheduled() {
        if (scheduledTask != null) {
            scheduledTask.cancel(false); // false: 不中断正在执行的任务
            scheduledTask = null;
        }
    }

    // --- 回调接口 ---
    public interface TimeoutListener {
        void onTimeout();
    }
}
