/*
 * Repeating heartbeat: each run logs a heartbeat for the host and reposts itself on the host's
 * main handler, so once first posted it runs every ten seconds.
 */
package com.calverex.smart.camera.middleware;

import com.ai.ct.CallTracer;

public final class HeartbeatTask implements Runnable {
    public final CameraHost host;

    public HeartbeatTask(CameraHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        CameraLogger.log(this.host, "heartbeat");
        // The delay is 10000 ms. Rescheduling comes before the tracer calls, so an exception
        // thrown by them still leaves the next run queued, and run itself never ends the loop.
        this.host.mainHandler.postDelayed(this, 10000L);
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.traceValue(0);
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.trace();
        CallTracer.trace();
    }
}
