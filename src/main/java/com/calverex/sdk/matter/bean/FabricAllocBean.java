package com.calverex.sdk.matter.bean;

/**
 * A fabric the cloud allocated.
 */
public class FabricAllocBean {
    /**
     * Holds only the id; the certificates and IPK come in FabricInfo.
     */
    public long fabricId;
}
