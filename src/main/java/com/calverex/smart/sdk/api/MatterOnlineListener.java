package com.calverex.smart.sdk.api;

/**
 * Told when a Matter device goes online or offline.
 */
public interface MatterOnlineListener {
    /**
     * devId here, not the operational name used by the connect manager's queries.
     */
    void onChange(String devId, boolean isOnline);
}
