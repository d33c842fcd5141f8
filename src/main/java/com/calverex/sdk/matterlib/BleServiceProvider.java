/*
 * Provides one shared ConnectService, built with the application from ThingSmartSdk when the
 * nested Holder class is first touched, and hands it out as an IThingBleService.
 */
package com.calverex.sdk.matterlib;

import com.calverex.sdk.ble.service.connect.ConnectService;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.ble.connect.api.IThingBleService;

public class BleServiceProvider {
    public ConnectService bleService = new ConnectService(ThingSmartSdk.getApplication());

    public static IThingBleService getBleService() {
        return BleServiceProvider.Holder.INSTANCE.bleService;
    }

    public static class Holder {
        public static final BleServiceProvider INSTANCE = new BleServiceProvider();
    }
}
