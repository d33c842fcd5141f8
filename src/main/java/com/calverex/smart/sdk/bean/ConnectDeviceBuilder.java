/*
 * Collects the inputs of a connect run through chained setters that each return this. There is no
 * build step, so the object itself is passed on, and later setter calls change what its holder
 * sees. Unset fields stay null or 0.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.api.IThingConnectDeviceCallback;
import com.calverex.smart.sdk.api.MatterDiscoveryCallback;

/**
 * What a connect run (discover, node id, PASE) is started with.
 */
public class ConnectDeviceBuilder {
    private SetupPayload setupPayload;
    private long timeout;
    private long spaceId;
    private String gwId;
    /**
     * Gets progress and the DiscoveryResult, or an error code and message.
     */
    private MatterDiscoveryCallback callback;
    /**
     * Stored next to the discovery callback and independent of it; either one, both or neither may
     * be set.
     */
    private IThingConnectDeviceCallback connectCallback;

    public SetupPayload getSetupPayload() {
        return setupPayload;
    }

    public ConnectDeviceBuilder setSetupPayload(SetupPayload setupPayload) {
        this.setupPayload = setupPayload;
        return this;
    }

    public long getTimeout() {
        return timeout;
    }

    public ConnectDeviceBuilder setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public long getSpaceId() {
        return spaceId;
    }

    public ConnectDeviceBuilder setSpaceId(long spaceId) {
        this.spaceId = spaceId;
        return this;
    }

    public String getGwId() {
        return gwId;
    }

    public ConnectDeviceBuilder setGwId(String gwId) {
        this.gwId = gwId;
        return this;
    }

    public MatterDiscoveryCallback getCallback() {
        return callback;
    }

    public ConnectDeviceBuilder setCallback(MatterDiscoveryCallback callback) {
        this.callback = callback;
        return this;
    }

    public IThingConnectDeviceCallback getConnectCallback() {
        return connectCallback;
    }

    public ConnectDeviceBuilder setConnectCallback(IThingConnectDeviceCallback connectCallback) {
        this.connectCallback = connectCallback;
        return this;
    }
}
