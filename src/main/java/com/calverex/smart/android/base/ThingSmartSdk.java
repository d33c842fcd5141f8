package com.calverex.smart.android.base;

import android.app.Application;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.device.ThingDevicePlugin;
import com.calverex.smart.android.hardware.ThingHardwarePlugin;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.home.sdk.activator.ThingDeviceActivatorPlugin;
import com.calverex.smart.interior.api.IThingDeviceActivatorPlugin;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingHardwarePlugin;
import com.calverex.smart.sdk.ThingBaseSdk;

/**
 * Entry point of the smart SDK: the application hands itself over once at start, and the
 * device, LAN (hardware) and activator plugins are registered.
 */
public class ThingSmartSdk extends ThingBaseSdk {
    public static void init(Application app) {
        application = app;
        ThingSmartNetWork.mAppContext = app;
        PluginManager.registerService(IThingDevicePlugin.class, new ThingDevicePlugin(app.getPackageName()));
        PluginManager.registerService(IThingHardwarePlugin.class, new ThingHardwarePlugin());
        PluginManager.registerService(IThingDeviceActivatorPlugin.class, new ThingDeviceActivatorPlugin());
    }
}
