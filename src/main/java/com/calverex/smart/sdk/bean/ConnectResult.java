/*
 * Gathers what discovery and PASE produced for one device, as public mutable fields. toString
 * leaves out thingActive, containTCAS and the Wi-Fi scan list, so logs of this object show neither
 * those flags nor nearby networks.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.List;

/**
 * A device with an open PASE session and a node id, ready to be commissioned.
 */
public class ConnectResult {
    /**
     * It has the same constants as DiscoveryResult.DiscoveryType but is a distinct type, so a
     * value must be mapped by name or ordinal, not assigned.
     */
    public enum DiscoveryType {
        BLE,
        MDNS
    }

    public DiscoveryType discoveryType;
    public MatterDeviceTypeEnum typeEnum;
    public long nodeId;
    public String uuid;
    public String gwId;
    public String ipAddress;
    public int port;
    public boolean isThingMatter;
    public boolean thingActive;
    public boolean containTCAS;
    public String thingProductId;
    public List<WiFiScanResult> wiFiScanResultList;

    @Override
    public String toString() {
        return "ConnectResult{discoveryType=" + discoveryType + ", typeEnum=" + typeEnum + ", nodeId=" + nodeId + ", uuid='" + uuid
                + "', gwId='" + gwId + "', ipAddress='" + ipAddress + "', port=" + port + ", isThingMatter=" + isThingMatter
                + ", thingProductId='" + thingProductId + "'}";
    }
}
