package com.calverex.smart.sdk.enums;

/**
 * How a device can be found for commissioning, in the order of the payload's rendezvous bits.
 */
public enum DiscoveryCapability {
    SOFT_AP,
    BLE,
    ON_NETWORK;

    public static DiscoveryCapability to(int ordinal) {
        // Throws for an ordinal outside 0 to 2; reordering the constants changes every mapping.
        return values()[ordinal];
    }
}
