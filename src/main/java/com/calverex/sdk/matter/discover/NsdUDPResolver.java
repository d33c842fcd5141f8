package com.calverex.sdk.matter.discover;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Addresses of operational nodes learnt from mDNS answers, by operational name.
 */
public enum NsdUDPResolver {
    INSTANCE;

    /**
     * NsdResolver adds an entry only when a resolve yields a host address.
     */
    public final Map<String, String> resolved = new ConcurrentHashMap<>();

    public void clear() {
        resolved.clear();
    }
}
