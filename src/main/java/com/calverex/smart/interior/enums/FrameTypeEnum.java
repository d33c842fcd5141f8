package com.calverex.smart.interior.enums;

/**
 * Frame types of the local-network protocol.
 */
public enum FrameTypeEnum {
    /**
     * getType gives the int that frame-type setters and listener registration take.
     */
    FRM_LAN_EXT_STREAM(0x40);

    private final int type;

    FrameTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
