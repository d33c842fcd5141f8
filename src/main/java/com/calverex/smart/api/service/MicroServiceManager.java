package com.calverex.smart.api.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of micro services by name; a missing service is null.
 */
public class MicroServiceManager {
    private final Map<String, MicroService> services = new ConcurrentHashMap<>();

    public void registerService(String name, MicroService service) {
        // Registering a name again replaces the service. A null name or service throws, as
        // ConcurrentHashMap allows no nulls.
        services.put(name, service);
    }

    public MicroService getService(String name) {
        return services.get(name);
    }
}
