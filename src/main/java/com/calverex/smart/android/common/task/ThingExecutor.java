/*
 * Holds one process-wide set of three executors. One is a single worker that runs tasks one at a
 * time in submission order. The other two are pools of 2 to 4 threads over a 64-slot queue that
 * differ only in what happens once they are full.
 */
package com.calverex.smart.android.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared background executors of the SDK.
 */
public final class ThingExecutor {
    private static final ThingExecutor INSTANCE = new ThingExecutor();

    private final ExecutorService singleThread = Executors.newSingleThreadExecutor();

    /**
     * Threads beyond the core two start only when the queue is full: tasks 1 and 2 start threads,
     * 3 to 66 wait, 67 and 68 start threads 3 and 4. Task 69 then runs on the calling thread,
     * which blocks instead of losing the work.
     */
    private final ThreadPoolExecutor callerRuns = new ThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(64), new ThreadPoolExecutor.CallerRunsPolicy());

    /**
     * When full, the oldest waiting task is dropped without notice to make room, so submitted work
     * may never run.
     */
    private final ThreadPoolExecutor discardOldest = new ThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(64), new ThreadPoolExecutor.DiscardOldestPolicy());

    private ThingExecutor() {
    }

    public static ThingExecutor getInstance() {
        return INSTANCE;
    }

    public void executeSingleThread(Runnable runnable) {
        singleThread.execute(runnable);
    }

    public void excutorCallerRunsPolicy(Runnable runnable) {
        callerRuns.execute(runnable);
    }

    public void excutorDiscardOldestPolicy(Runnable runnable) {
        discardOldest.execute(runnable);
    }
}
