package com.calverex.sdk.matter.bean;

/**
 * The cloud's signature for uploading a device's operational certificate.
 */
public class MatterNocSignBean {
    /**
     * Both values are kept as the cloud returned them, without parsing.
     */
    public String cloudKey;
    public String sign;
}
