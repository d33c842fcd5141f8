/*
 * Process-wide singleton. onApplicationCreate stores the Application in MicroContext, sets ready,
 * then runs each pipeline step synchronously, in list order, on the calling thread.
 * onApplicationTerminate only clears ready.
 */
package com.calverex.smart.api.start;

import android.app.Application;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;

import java.util.List;

/**
 * Becomes ready once the application is created, then runs the startup pipeline in order.
 */
public final class LauncherApplicationAgent {
    private static final String TAG = "LauncherApplicationAgent";

    private static final LauncherApplicationAgent INSTANCE = new LauncherApplicationAgent();

    private volatile boolean ready;

    private LauncherApplicationAgent() {
    }

    public static LauncherApplicationAgent getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return ready;
    }

    public void onApplicationCreate(Application application, List<AbstractPipeLineRunnable> pipeLine) {
        MicroContext.init(application);
        // ready turns true before any step runs, so every step already sees isReady as true. A
        // step that throws stops the steps after it.
        ready = true;
        for (AbstractPipeLineRunnable step : pipeLine) {
            L.i(TAG, "run " + step.getClass().getSimpleName());
            step.run();
        }
    }

    public void onApplicationTerminate() {
        ready = false;
    }
}
