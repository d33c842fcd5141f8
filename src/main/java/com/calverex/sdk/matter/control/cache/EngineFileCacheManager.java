package com.calverex.sdk.matter.control.cache;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The products whose data-point conversion files the control engine needs.
 */
public enum EngineFileCacheManager {
    INSTANCE;

    public final Set<String> checkedProducts = new CopyOnWriteArraySet<>();

    public void checkFile(String productId) {
        if (productId != null) {
            checkedProducts.add(productId);
        }
    }

    public void checkDpFile(Set<String> productIds) {
        for (String productId : productIds) {
            checkFile(productId);
        }
    }
}
