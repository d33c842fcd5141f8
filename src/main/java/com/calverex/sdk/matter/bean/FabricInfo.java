package com.calverex.sdk.matter.bean;

/**
 * A home's fabric as the cloud issued it: the app's node id on it, the root and intermediate
 * certificates and the fabric's IPK (Base64); the intermediate is issued for this app's intermediate key.
 */
public class FabricInfo {
    public long fabricId;
    public long nodeId;
    public String rcac;
    public String icac;
    /**
     * Base64 text, so it must be decoded before the key is used.
     */
    public String ipk;
}
