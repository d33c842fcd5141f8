package com.calverex.smart.sdk.bean;

/**
 * The uuid a Thing device advertises, with the counter and encrypted data the cloud checks it by.
 */
public class UuidInfo {
    public String uuid;
    /**
     * Held as a string; this class never parses it.
     */
    public String counter;
    public String encryptedData;
    /** Set when the device reuses a node id already given to it, e.g. behind a gateway. */
    public boolean nodeIdReuseFlag;
}
