package com.calverex.smart.interior.event;

/**
 * Posted on the SDK event bus when a device is added (d = 0) to or deleted (d = 1) from the
 * device list; c is the device id.
 */
public class DeviceUpdateEventModel {
    /**
     * The constructor puts devId into c and type into d.
     */
    public final String c;

    public final int d;

    public DeviceUpdateEventModel(String devId, int type) {
        this.c = devId;
        this.d = type;
    }
}
