package com.calverex.sdk.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SDK plugins by their interface; a plugin that is not registered is null.
 */
public final class PluginManager {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private PluginManager() {
    }

    /**
     * A later registration for the same type replaces the earlier one.
     */
    public static <T> void registerService(Class<T> type, T plugin) {
        // ConcurrentHashMap rejects nulls, so a null type or plugin throws NullPointerException.
        SERVICES.put(type, plugin);
    }

    public static <T> T service(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
