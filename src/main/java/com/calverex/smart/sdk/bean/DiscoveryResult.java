package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

/**
 * A found device on its way through PASE: how it was found, the result of that discovery, and what
 * the pairing learnt about it.
 */
public class DiscoveryResult {
    /**
     * Same constants as ConnectResult.DiscoveryType, yet a distinct type; the two are not
     * assignable.
     */
    public enum DiscoveryType {
        BLE,
        MDNS
    }

    public DiscoveryType discoveryType;
    /**
     * Which of bleResult and mdnsResult is filled is not checked here; read discoveryType first.
     */
    public BleDiscoveryResult bleResult;
    public MatterDiscoveryInfo mdnsResult;
    public MatterDeviceTypeEnum deviceType;
    public boolean isThingMatter;
    public boolean isBLEGateway;
    public boolean thingActive;
    public boolean containTCAS;
    public String msv;
    /**
     * 0 until a node id has been assigned.
     */
    public long nodeId;
    public String thingProductId;

    /**
     * A device found over BLE once its GATT service is connected.
     */
    public static class BleDiscoveryResult extends BaseDiscoveryInfo {
        /**
         * Identifies the GATT connection this device was found on.
         */
        public int connectionId;
        public int discriminator;
    }
}
