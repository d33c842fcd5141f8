/*
 * Wires the SDK together in one static init call. It stores the application in two static context
 * fields, builds the device, hardware and activator plugins and registers each under its
 * interface, then subscribes to connectivity broadcasts and activity lifecycle callbacks. Building
 * the device plugin opens the MQTT connection with the package name as client id, and building the
 * hardware plugin starts listening for LAN announcements. Both subscriptions turn platform
 * callbacks into events on the shared bus that ThingBaseSdk provides.
 */
package com.calverex.smart.android.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.base.event.NetWorkStatusEventModel;
import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.android.device.ThingDevicePlugin;
import com.calverex.smart.android.device.event.ForeGroundStatusModel;
import com.calverex.smart.android.hardware.ThingHardwarePlugin;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.home.sdk.activator.ThingDeviceActivatorPlugin;
import com.calverex.smart.interior.api.IThingDeviceActivatorPlugin;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingHardwarePlugin;
import com.calverex.smart.sdk.ThingBaseSdk;

/**
 * Entry point of the smart SDK: the application hands itself over once at start, and the
 * device, LAN (hardware) and activator plugins are registered. Connectivity changes and the app
 * coming to the foreground or leaving it are posted on the event bus.
 */
public class ThingSmartSdk extends ThingBaseSdk {
    public static void init(Application app) {
        // Both static context fields are set before any plugin is constructed.
        application = app;
        ThingSmartNetWork.mAppContext = app;
        PluginManager.registerService(IThingDevicePlugin.class, new ThingDevicePlugin(app.getPackageName()));
        PluginManager.registerService(IThingHardwarePlugin.class, new ThingHardwarePlugin());
        PluginManager.registerService(IThingDeviceActivatorPlugin.class, new ThingDeviceActivatorPlugin());
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The flag is recomputed from the active network on every broadcast and the intent
                // extras are ignored, so a null context or no connected network posts false.
                getEventBus().post(new NetWorkStatusEventModel(NetworkUtil.networkAvailable(context)));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        app.registerActivityLifecycleCallbacks(new ForegroundTracker());
    }

    /** Counts started activities: the app is in the foreground while one is. */
    private static final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Counts the activities between onActivityStarted and onActivityStopped. When activity A
         * opens B, B starts (1 to 2) before A stops (2 to 1), so no background event fires during
         * the switch.
         */
        private int started;

        @Override
        public void onActivityStarted(Activity activity) {
            // Compares the old count, so only the step from 0 to 1 posts true.
            if (started++ == 0) {
                getEventBus().post(new ForeGroundStatusModel(true));
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Decrements first, so only the step from 1 to 0 posts false.
            if (--started == 0) {
                getEventBus().post(new ForeGroundStatusModel(false));
            }
        }

        /**
         * The other callbacks are required by the interface and leave the count alone.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
