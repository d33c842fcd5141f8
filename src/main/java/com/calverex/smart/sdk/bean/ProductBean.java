package com.calverex.smart.sdk.bean;

/**
 * The product a device is made as.
 */
public class ProductBean {
    public String id;

    /**
     * Returns the public field as is, so null if never set.
     */
    public String getId() {
        return id;
    }
}
