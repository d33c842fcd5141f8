/*
 * Holds the Android context given at construction in a public final field and serves as the app's
 * BLE connect service.
 */
package com.calverex.sdk.ble.service.connect;

import android.content.Context;

import com.calverex.smart.android.ble.connect.api.IThingBleService;

/**
 * The app's BLE connect service.
 */
public class ConnectService implements IThingBleService {
    public final Context context;

    public ConnectService(Context context) {
        this.context = context;
    }
}
