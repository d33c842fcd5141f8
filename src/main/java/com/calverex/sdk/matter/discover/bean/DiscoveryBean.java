/*
 * Plain data holder for one device found during discovery: how it was found, what it advertised
 * once parsed, and values taken from that. It has no logic beyond storing and returning what
 * callers set.
 */
package com.calverex.sdk.matter.discover.bean;

import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

/**
 * A device found by BLE or mDNS discovery: what it advertised, parsed (a ScanLeBean or a
 * MatterDiscoveryInfo).
 */
public class DiscoveryBean {
    private DiscoveryResult.DiscoveryType discoveryType;
    /**
     * Untyped, so a reader must cast it to the parsed type it expects; the class comment names the
     * two types seen here.
     */
    private Object parseObject;
    private MatterDeviceTypeEnum deviceType;
    private boolean thingMatter;
    /**
     * A primitive int, so it reads 0 until set and an unset value cannot be told from a real 0.
     */
    private int discoveryDiscriminator;
    private String msv;
    /**
     * A public field that callers read and write directly, with no accessor like the other fields.
     */
    public boolean isBLEGateway;

    public DiscoveryResult.DiscoveryType getDiscoveryType() {
        return discoveryType;
    }

    public void setDiscoveryType(DiscoveryResult.DiscoveryType discoveryType) {
        this.discoveryType = discoveryType;
    }

    public Object getParseObject() {
        return parseObject;
    }

    public void setParseObject(Object parseObject) {
        this.parseObject = parseObject;
    }

    public MatterDeviceTypeEnum getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(MatterDeviceTypeEnum deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isThingMatter() {
        return thingMatter;
    }

    public void setThingMatter(boolean thingMatter) {
        this.thingMatter = thingMatter;
    }

    public int getDiscoveryDiscriminator() {
        return discoveryDiscriminator;
    }

    public void setDiscoveryDiscriminator(int discoveryDiscriminator) {
        this.discoveryDiscriminator = discoveryDiscriminator;
    }

    public String getMsv() {
        return msv;
    }
}
