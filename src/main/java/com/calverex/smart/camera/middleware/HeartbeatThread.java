package com.calverex.smart.camera.middleware;

/**
 * Beats once per interval for its session until the session is closed: each beat goes to the
 * session's event listener as "heartbeat" with the beat count, and to its log listener.
 */
public final class HeartbeatThread extends Thread {
    private static final String TAG = "HeartbeatThread";
    private final HeartbeatSession session;
    private final long interval;

    public HeartbeatThread(HeartbeatSession session, long interval) {
        super(TAG);
        this.session = session;
        this.interval = interval;
    }

    @Override
    public void run() {
        int beats = 0;
        while (!session.closed) {
            try {
                // The first beat comes one interval after start, not at once. With 1000 ms, beats
                // fall near 1 s, 2 s and so on.
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                // An interrupt ends the thread without a final beat and without waiting out the
                // interval.
                return;
            }
            // Checked again after the sleep, so a session closed during it gets no further beat.
            if (session.closed) {
                return;
            }
            // The count starts at 1 with the first beat.
            beats++;
            if (session.eventListener != null) {
                session.eventListener.invoke("heartbeat", beats);
            }
            if (session.logListener != null) {
                session.logListener.invoke(TAG, session.uid, "heartbeat " + beats);
            }
        }
    }
}
