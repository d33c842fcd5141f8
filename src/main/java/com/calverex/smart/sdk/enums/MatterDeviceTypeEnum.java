package com.calverex.smart.sdk.enums;

/**
 * A Matter device's network, from the feature map of its network commissioning cluster (bit 0
 * Wi-Fi, bit 1 Thread, bit 2 Ethernet).
 */
public enum MatterDeviceTypeEnum {
    WIFI(1),
    THREAD(2),
    ON_NETWORK(4),
    UN_KNOW(0);

    private final int type;

    MatterDeviceTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Matches the whole map, not single bits: 3 (Wi-Fi and Thread) gives UN_KNOW, as does any
     * unlisted value.
     */
    public static MatterDeviceTypeEnum to(int featureMap) {
        for (MatterDeviceTypeEnum value : values()) {
            if (value.type == featureMap) {
                return value;
            }
        }
        return UN_KNOW;
    }
}
