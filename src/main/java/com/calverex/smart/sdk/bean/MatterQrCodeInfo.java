/*
 * Holds one element through getters and setters: its tag, its type, and a string and an int value.
 * Nothing here ties data or intDataValue to type. Both keep whatever was last set, and stay null
 * and 0 if they were never set.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.OptionalQRCodeInfoTypeEnum;

/**
 * One optional (vendor) element of a Matter QR code.
 */
public class MatterQrCodeInfo {
    private int tag;
    private OptionalQRCodeInfoTypeEnum type;
    private String data;
    private int intDataValue;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public OptionalQRCodeInfoTypeEnum getType() {
        return type;
    }

    public void setType(OptionalQRCodeInfoTypeEnum type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getIntDataValue() {
        return intDataValue;
    }

    public void setIntDataValue(int intDataValue) {
        this.intDataValue = intDataValue;
    }
}
