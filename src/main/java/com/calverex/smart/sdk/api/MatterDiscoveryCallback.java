/*
 * Implementers must handle onDiscovered and onError. onFound does nothing unless it is overridden,
 * and it carries only the Thing flag and the network type.
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

/**
 * Follows a discovery run; onFound is optional.
 */
public interface MatterDiscoveryCallback {
    default void onFound(boolean isThingMatter, MatterDeviceTypeEnum deviceType) {
    }

    void onDiscovered(DiscoveryResult discoveryResult);

    void onError(String errorCode, String errorMsg);
}
