package com.calverex.smart.sdk.bean;

/**
 * The passcode the cloud keeps for a Thing device's uuid; status 0 means there is one.
 */
public class ThingMatterPairInfoBean {
    public String uuid;
    /**
     * Read passcode only when this is 0; other values mean none.
     */
    public int status;
    public String passcode;
}
