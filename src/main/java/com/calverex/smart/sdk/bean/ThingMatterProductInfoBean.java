package com.calverex.smart.sdk.bean;

/**
 * A Matter product's name and icon from the cloud.
 */
public class ThingMatterProductInfoBean {
    public String name;
    /**
     * Held as a string; nothing here checks or loads it.
     */
    public String icon;
}
