/*
 * Holds a device id with optional event and log callbacks; constructing it starts a heartbeat
 * thread at the given interval and passes this session to that thread.
 */
package com.calverex.smart.camera.middleware;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.Nullable;

public final class HeartbeatSession {
    /**
     * Defaults to false.
     */
    public boolean closed;
    @Nullable
    public final String uid;
    @Nullable
    public final Function2<String, Object, Unit> eventListener;
    @Nullable
    public final Function3<String, String, String, Unit> logListener;
    @Nullable
    public HeartbeatThread heartbeatThread;

    public HeartbeatSession(@Nullable String uid, @Nullable EventListener eventListener, @Nullable LogListener logListener, long interval) {
        this.uid = uid;
        this.eventListener = eventListener;
        this.logListener = logListener;
        // All fields are assigned before start, so the thread sees them set.
        this.heartbeatThread = new HeartbeatThread(this, interval);
        this.heartbeatThread.start();
    }
}
