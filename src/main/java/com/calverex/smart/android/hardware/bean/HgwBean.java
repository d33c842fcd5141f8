package com.calverex.smart.android.hardware.bean;

/**
 * A gateway found on the local network: its gateway id, device id, protocol version and ability
 * bits (bit 0: Matter/Thread border router).
 */
public class HgwBean {
    /**
     * Key under which ThingHardwarePlugin stores the gateway, and the one removal uses.
     */
    public String gwId;

    public String devId;

    public String version;

    public int proAbility;

    public String getGwId() {
        return gwId;
    }

    public String getDevId() {
        return devId;
    }

    public String getVersion() {
        return version;
    }
}
