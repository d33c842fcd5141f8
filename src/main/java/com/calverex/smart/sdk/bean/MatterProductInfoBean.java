package com.calverex.smart.sdk.bean;

/**
 * The cloud product a third-party Matter device maps to.
 */
public class MatterProductInfoBean {
    /**
     * Null until setProductId is called; nothing checks it.
     */
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
