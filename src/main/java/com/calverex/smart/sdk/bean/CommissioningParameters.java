/*
 * Holds the inputs of a commissioning run as private fields behind getters and fluent setters.
 * Each setter returns this, so a caller can chain them into one expression. Nothing is checked or
 * defaulted here: an unset string stays null and an unset number stays 0, so the code that reads
 * these values decides what empty means.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.sdk.matter.activator.SetupPayload;

/**
 * What a commissioning run is started with: the connected device, its payload, the network to put
 * it on and the cloud activation token.
 */
public class CommissioningParameters {
    /**
     * Carries the node id and discovery type of the device reached in the connect step.
     */
    private ConnectResult connectResult;
    private SetupPayload setupPayload;
    /**
     * The ssid and password are stored as given and never checked against the device's scan list.
     */
    private String ssid;
    private String password;
    private String token;
    private String gwId;
    private long spaceId;
    /**
     * No unit is fixed here; the value is handed on exactly as it was set.
     */
    private long timeOut;

    public ConnectResult getConnectResult() {
        return connectResult;
    }

    public CommissioningParameters setConnectResult(ConnectResult connectResult) {
        this.connectResult = connectResult;
        return this;
    }

    public SetupPayload getSetupPayload() {
        return setupPayload;
    }

    public CommissioningParameters setSetupPayload(SetupPayload setupPayload) {
        this.setupPayload = setupPayload;
        return this;
    }

    public String getSsid() {
        return ssid;
    }

    public CommissioningParameters setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public CommissioningParameters setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getToken() {
        return token;
    }

    public CommissioningParameters setToken(String token) {
        this.token = token;
        return this;
    }

    public String getGwId() {
        return gwId;
    }

    public CommissioningParameters setGwId(String gwId) {
        this.gwId = gwId;
        return this;
    }

    public long getSpaceId() {
        return spaceId;
    }

    public CommissioningParameters setSpaceId(long spaceId) {
        this.spaceId = spaceId;
        return this;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public CommissioningParameters setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }
}
