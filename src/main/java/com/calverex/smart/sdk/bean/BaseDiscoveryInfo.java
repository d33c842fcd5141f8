package com.calverex.smart.sdk.bean;

/**
 * What BLE and mDNS discovery results share: the uuid info a Thing device advertises and the
 * result of the PASE session opened to it.
 */
public class BaseDiscoveryInfo {
    /**
     * Public and mutable; subclasses inherit both fields without any access control.
     */
    public UuidInfo uuidInfo;
    /**
     * Stays null until a PASE session to this device has been established.
     */
    public EstablishResult establishResult;
}
