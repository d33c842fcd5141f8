package com.calverex.sdk.matterlib;

import com.calverex.smart.sdk.api.IMatterAttributeCallback;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

/**
 * Reads single attributes of a device over an open session.
 */
public final class MatterAttributeReader {
    /**
     * Static helpers only; the private constructor keeps the class from being instantiated.
     */
    private MatterAttributeReader() {
    }

    /** The device's network type, from its network commissioning feature map. */
    public static void readDeviceType(long devicePtr, int endpointId, IMatterAttributeCallback<MatterDeviceTypeEnum> callback) {
        // devicePtr has to point to a session that is still open.
        MatterClustersOperate.readNetworkType(devicePtr, endpointId, callback);
    }
}
