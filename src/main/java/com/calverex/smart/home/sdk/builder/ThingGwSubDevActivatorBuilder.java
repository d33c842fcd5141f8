/*
 * Chainable settings of a gateway sub-device activator. Each setter returns this, and
 * ThingGwSubDevActivator reads the values back through the getters.
 */
package com.calverex.smart.home.sdk.builder;

import com.calverex.smart.sdk.api.IThingSmartActivatorListener;

/**
 * Parameters of a gateway sub-device activator: the gateway, the timeout and the listener.
 */
public class ThingGwSubDevActivatorBuilder {
    private String devId;

    /**
     * Seconds. The activator posts its timeout after timeOut * 1000 ms, so 30 gives 30000 ms, and
     * the default of 0 times out almost at once.
     */
    private long timeOut;

    private IThingSmartActivatorListener listener;

    public ThingGwSubDevActivatorBuilder setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    public ThingGwSubDevActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public ThingGwSubDevActivatorBuilder setListener(IThingSmartActivatorListener listener) {
        this.listener = listener;
        return this;
    }

    public String getDevId() {
        return devId;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public IThingSmartActivatorListener getListener() {
        return listener;
    }
}
