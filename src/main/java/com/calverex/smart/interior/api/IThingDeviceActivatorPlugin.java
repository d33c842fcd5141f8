/*
 * Plugin that hands out the IThingDeviceActivator factory for new activators.
 */
package com.calverex.smart.interior.api;

import com.calverex.smart.home.sdk.api.IThingDeviceActivator;

public interface IThingDeviceActivatorPlugin {
    IThingDeviceActivator getActivatorInstance();
}
