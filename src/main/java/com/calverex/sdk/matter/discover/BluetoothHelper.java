package com.calverex.sdk.matter.discover;

import com.calverex.sdk.matter.discover.ble.BleServiceConnectManager;

/**
 * The BLE side of the controller's commissioning link.
 */
public enum BluetoothHelper {
    INSTANCE;

    /** The controller is done with the BLE link of a connection. */
    public void onNotifyChipConnectionClosed(int connId) {
        // connId is not used: the whole connect resource is released for any connection.
        BleServiceConnectManager.INSTANCE.releaseConnectResource();
    }
}
