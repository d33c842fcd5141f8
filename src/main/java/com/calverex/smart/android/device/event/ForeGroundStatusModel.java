package com.calverex.smart.android.device.event;

/**
 * Posted on the SDK event bus when the app comes to the foreground or leaves it.
 */
public class ForeGroundStatusModel {
    /**
     * Fixed when the event is built; the model cannot change after posting.
     */
    private final boolean foreground;

    public ForeGroundStatusModel(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }
}
