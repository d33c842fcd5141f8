package com.calverex.smart.sdk.bean;

/**
 * A product's data-point conversion file in the cloud.
 */
public class ProductCloudFileBean {
    /**
     * All fields are public and stay null until set.
     */
    public String productId;
    public String version;
    public String fileUrl;
}
