/*
 * Acts as both the plugin and the activator factory. getActivatorInstance returns this same
 * object, and every newGwThreadSubDevActivator call makes a fresh ThingGwSubDevActivator, which
 * registers for connection-status MQTT messages when it is constructed.
 */
package com.calverex.smart.home.sdk.activator;

import com.calverex.smart.home.sdk.api.IThingDeviceActivator;
import com.calverex.smart.home.sdk.builder.ThingGwSubDevActivatorBuilder;
import com.calverex.smart.interior.api.IThingDeviceActivatorPlugin;
import com.calverex.smart.sdk.api.IThingActivator;

/**
 * The activator plugin: makes the activators that add devices to the home.
 */
public class ThingDeviceActivatorPlugin implements IThingDeviceActivatorPlugin, IThingDeviceActivator {
    @Override
    public IThingDeviceActivator getActivatorInstance() {
        return this;
    }

    @Override
    public IThingActivator newGwThreadSubDevActivator(ThingGwSubDevActivatorBuilder builder) {
        return new ThingGwSubDevActivator(builder);
    }
}
