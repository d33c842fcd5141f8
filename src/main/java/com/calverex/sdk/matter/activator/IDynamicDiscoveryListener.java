package com.calverex.sdk.matter.activator;

import com.calverex.smart.sdk.bean.ThingMatterDiscovery;

/**
 * Receives the devices dynamic discovery finds.
 */
public interface IDynamicDiscoveryListener {
    /**
     * Each call carries one discovered device.
     */
    void onFound(ThingMatterDiscovery discovery);

    void onError(String errorCode, String errorMsg);
}
