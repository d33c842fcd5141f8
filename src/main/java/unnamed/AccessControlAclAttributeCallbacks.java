package unnamed;

import chip.devicecontroller.ChipClusters;

import com.calverex.smart.android.common.utils.L;

/**
 * What an ACL attribute callback does when its subscription is established: it only notes the id.
 */
public final class AccessControlAclAttributeCallbacks {
    private AccessControlAclAttributeCallbacks() {
    }

    /**
     * Only a debug log with the callback's class name; the callback itself is never invoked.
     */
    public static void reportValue(ChipClusters.AccessControlCluster.AclAttributeCallback callback, long subscriptionId) {
        L.d("thing_matter", callback.getClass().getSimpleName() + " subscription established: " + subscriptionId);
    }
}
