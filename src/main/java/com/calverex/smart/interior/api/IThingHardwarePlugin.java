/*
 * Exposes two accessors: the hardware instance and the matching hardware business instance.
 */
package com.calverex.smart.interior.api;

import com.calverex.smart.interior.hardware.IThingHardware;
import com.calverex.smart.interior.hardware.IThingHardwareBusiness;

/**
 * The local-network (LAN) layer to gateways.
 */
public interface IThingHardwarePlugin {
    IThingHardware getHardwareInstance();

    IThingHardwareBusiness getHardwareBusinessInstance();
}
