/*
 * Adds a resolved-service notification, with name and type, to the CHIP mDNS callback.
 */
package com.calverex.sdk.matterlib;

import chip.platform.ChipMdnsCallback;

public interface MdnsServiceCallback extends ChipMdnsCallback {
    void onServiceResolved(String serviceName, String serviceType);
}
