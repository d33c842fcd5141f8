package com.calverex.sdk.matter.presenter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The attribute subscriptions held per node, keyed by fabric id and node id.
 */
public enum MatterSubscriptionCache {
    INSTANCE;

    private final Map<String, Long> subscriptions = new ConcurrentHashMap<>();

    /**
     * Key is fabricId-nodeId, e.g. fabric 1, node 42 gives "1-42"; null when nothing is held.
     */
    public Long removeSubscription(long fabricId, long nodeId) {
        return subscriptions.remove(fabricId + "-" + nodeId);
    }
}
