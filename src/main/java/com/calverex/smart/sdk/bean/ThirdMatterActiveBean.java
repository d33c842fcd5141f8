package com.calverex.smart.sdk.bean;

/**
 * The device id the cloud gave an activated third-party Matter device.
 */
public class ThirdMatterActiveBean {
    /**
     * Public and null until filled; the only value this result holds.
     */
    public String devId;
}
