package unnamed;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IThingSmartActivatorListener;
import com.calverex.smart.sdk.bean.PauseStateData;

/**
 * What a Matter sub-device activator listener does when the gateway activator pauses: it only
 * notes the pause, the pairing waits for the activator's result.
 */
public final class ActivatorPauseStateUtils {
    private ActivatorPauseStateUtils() {
    }

    /**
     * Logs with the listener's class name; the listener gets no call, and the state prints with
     * its default toString.
     */
    public static void reportAttribute(IThingSmartActivatorListener listener, PauseStateData pauseStateData) {
        L.i("thing_matter", listener.getClass().getSimpleName() + " activator paused: " + pauseStateData);
    }
}
