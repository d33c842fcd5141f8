package com.calverex.sdk.matterlib;

import com.calverex.sdk.matter.discover.bean.DiscoveryBean;

/**
 * @desc: discovery listener
 */
public interface DiscoveryListener {
    /**
     * notify the device is found
     * @param discoveryBean device info
     */
    void onFound(DiscoveryBean discoveryBean);

    /**
     * @param errorCode The error code returned
     * @param errorMsg  error information
     */
    void onError(String errorCode, String errorMsg);
}
