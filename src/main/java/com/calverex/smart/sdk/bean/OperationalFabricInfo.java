package com.calverex.smart.sdk.bean;

/**
 * One fabric a device is on, as its fabric list reports it.
 */
public class OperationalFabricInfo {
    public int vendorId;
    public long fabricId;
    public long nodeId;
    /**
     * May be empty or null; devices are not required to label a fabric.
     */
    public String label;
    /** The fabric index the device reports (tag 254). */
    public int rootPublicKey;
    /**
     * Not set by the constructor, so it stays false until assigned afterwards.
     */
    public boolean isCurrent;

    /**
     * Takes the fabric index as rootPublicKey; isCurrent is left at false.
     */
    public OperationalFabricInfo(int vendorId, long fabricId, long nodeId, String label, int rootPublicKey) {
        this.vendorId = vendorId;
        this.fabricId = fabricId;
        this.nodeId = nodeId;
        this.label = label;
        this.rootPublicKey = rootPublicKey;
    }
}
