package com.calverex.smart.sdk.bean;

/**
 * A device's Matter node on a fabric, as the cloud lists it; control tells whether this app's
 * fabric may operate it.
 */
public class DeviceNodeBean {
    /**
     * One row per device and fabric; the same devId can appear with different fabricId values.
     */
    public String devId;
    public long fabricId;
    public long nodeId;
    /**
     * false means the row is listed but not operable from this app's fabric.
     */
    public boolean control;

    @Override
    public String toString() {
        // Prints every field, so it is safe to use for full-row logging.
        return "DeviceNodeBean{devId='" + devId + "', fabricId=" + fabricId + ", nodeId=" + nodeId + ", control=" + control + "}";
    }
}
