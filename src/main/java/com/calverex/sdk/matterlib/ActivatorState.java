/*
 * Process-wide pairing progress held in static volatile strings, so any thread reads the latest
 * value without locking. state and currentState start at IDLE and currentStatus at STATUS_IDLE;
 * the other constants are values available to assign.
 */
package com.calverex.sdk.matterlib;

/**
 * Where the current pairing run stands: currentStatus is the commissioning stage, currentState and
 * state the cloud activation.
 */
public final class ActivatorState {
    public static final String IDLE = "IDLE";
    public static final String ACTIVATING = "ACTIVATING";
    public static final String ACTIVATED = "ACTIVATED";

    public static final String STATUS_IDLE = "STATUS_IDLE";
    public static final String PASE_STARTED = "PASE_STARTED";
    public static final String PAIRING_STARTED = "PAIRING_STARTED";
    public static final String STATUS_PAIRING = "STATUS_PAIRING";
    public static final String STATUS_CLOUD_ACTIVATING = "STATUS_CLOUD_ACTIVATING";
    public static final String STATUS_THIRD_PARTY_ACTIVATING = "STATUS_THIRD_PARTY_ACTIVATING";

    /**
     * volatile only makes writes visible across threads; a read followed by a write from two
     * threads is not atomic.
     */
    public static volatile String state = IDLE;
    public static volatile String currentState = IDLE;
    public static volatile String currentStatus = STATUS_IDLE;

    private ActivatorState() {
    }
}
