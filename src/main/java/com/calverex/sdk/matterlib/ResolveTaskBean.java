/*
 * Holds one pending mDNS resolve request: the service name and type to resolve, two long handles,
 * and the CHIP callback to notify.
 */
package com.calverex.sdk.matterlib;

import chip.platform.ChipMdnsCallback;

public class ResolveTaskBean {
    public String serviceName;
    public String serviceType;
    public long callbackHandle;
    public long contextHandle;
    public ChipMdnsCallback callback;

    public ResolveTaskBean(String serviceName,
                           String serviceType,
                           long callbackHandle,
                           long contextHandle,
                           ChipMdnsCallback callback) {
        this.serviceName = serviceName;
        this.serviceType = serviceType;
        this.callbackHandle = callbackHandle;
        this.contextHandle = contextHandle;
        this.callback = callback;
    }

    @Override
    public String toString() {
        // Prints the name, the type and both handles, but leaves out the callback.
        return "ResolveTaskBean{" +
                "serviceName='" + serviceName + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", callbackHandle=" + callbackHandle +
                ", contextHandle=" + contextHandle +
                '}';
    }
}
