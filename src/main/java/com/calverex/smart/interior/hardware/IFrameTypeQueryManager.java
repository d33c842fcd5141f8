/*
 * Turns a filled ThingQueryInfoBuilder into an IThingHardwareQuery, which is then run by calling
 * its query method.
 */
package com.calverex.smart.interior.hardware;

import com.calverex.smart.interior.hardware.builder.ThingQueryInfoBuilder;

public interface IFrameTypeQueryManager {
    IThingHardwareQuery newHardwareQueryInstance(ThingQueryInfoBuilder builder);
}
