package com.calverex.smart.android.base;

import android.app.Application;

import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.sdk.ThingBaseSdk;

/**
 * Entry point of the smart SDK: the application hands itself over once at start.
 */
public class ThingSmartSdk extends ThingBaseSdk {
    public static void init(Application app) {
        application = app;
        ThingSmartNetWork.mAppContext = app;
    }
}
