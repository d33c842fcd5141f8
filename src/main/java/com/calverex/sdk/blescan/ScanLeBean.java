package com.calverex.sdk.blescan;

import android.bluetooth.BluetoothDevice;

/**
 * One BLE advertisement as scanned: the device and its raw scan record.
 */
public class ScanLeBean {
    public BluetoothDevice device;
    /**
     * Holds the whole advertisement record, not only the Matter service data.
     */
    public byte[] scanRecord;
}
