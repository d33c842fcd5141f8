package unnamed;

import chip.devicecontroller.ChipClusters;

import com.calverex.smart.android.common.utils.L;

/**
 * What an integer attribute callback does when its subscription is established: it only notes the id.
 */
public final class IntegerAttributeReporter {
    private IntegerAttributeReporter() {
    }

    /**
     * Debug log only; the callback receives no value, and only its class name is used.
     */
    public static void reportInteger(ChipClusters.IntegerAttributeCallback callback, long subscriptionId) {
        L.d("thing_matter", callback.getClass().getSimpleName() + " subscription established: " + subscriptionId);
    }
}
