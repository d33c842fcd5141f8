/*
 * Receives a response from a device: its id, dp, dps flag and raw bytes.
 */
package com.calverex.smart.interior.device;

public interface IDeviceHardwareResponseListener {
    void onResponse(String devId, int dp, boolean dps, byte[] data);
}
