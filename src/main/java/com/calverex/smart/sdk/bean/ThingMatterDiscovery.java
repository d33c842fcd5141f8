/*
 * Pairs a found device's setup payload with display data. payload, the flag, the name and the icon
 * sit behind getters and setters, while deviceType is a public field. Nothing checks that the name
 * and icon match the payload, and unset strings stay null.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

/**
 * A device found by dynamic discovery, with the product name and icon from the cloud.
 */
public class ThingMatterDiscovery {
    /**
     * Public and without accessors, unlike the other fields, so callers read and write it
     * directly.
     */
    public MatterDeviceTypeEnum deviceType;
    private SetupPayload payload;
    private boolean thingMatter;
    private String productName;
    private String iconUrlStr;

    public SetupPayload getPayload() {
        return payload;
    }

    public void setPayload(SetupPayload payload) {
        this.payload = payload;
    }

    public boolean isThingMatter() {
        return thingMatter;
    }

    public void setThingMatter(boolean thingMatter) {
        this.thingMatter = thingMatter;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getIconUrlStr() {
        return iconUrlStr;
    }

    public void setIconUrlStr(String iconUrlStr) {
        this.iconUrlStr = iconUrlStr;
    }
}
