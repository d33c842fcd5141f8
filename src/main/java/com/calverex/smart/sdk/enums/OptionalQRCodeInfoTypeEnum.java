package com.calverex.smart.sdk.enums;

/**
 * The type of an optional QR code element.
 */
public enum OptionalQRCodeInfoTypeEnum {
    TYPE_UNKNOWN,
    TYPE_STRING,
    TYPE_INT32;

    public static OptionalQRCodeInfoTypeEnum to(int ordinal) {
        // Throws for an ordinal outside 0 to 2; constant order is the mapping.
        return values()[ordinal];
    }
}
