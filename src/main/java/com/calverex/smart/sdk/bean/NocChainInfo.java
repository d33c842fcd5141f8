package com.calverex.smart.sdk.bean;

/**
 * The certificate chain (Base64) the cloud issued for this app on a shared device's fabric.
 */
public class NocChainInfo {
    /**
     * The fabric and node ids this certificate chain was issued for.
     */
    public long fabricId;
    public long nodeId;
    /**
     * Each certificate is a Base64 string; decode before handing it to a Matter stack.
     */
    public String rcac;
    public String icac;
    public String noc;
    public String ipk;
}
