package com.calverex.smart.interior.device.bean;

/**
 * The channels a device command can take.
 */
public enum CommunicationEnum {
    /**
     * getType is the ordinal plus one, so compare by getType, not by ordinal.
     */
    LAN(1),
    MQTT(2),
    THING_MATTER(3);

    private final int type;

    CommunicationEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
