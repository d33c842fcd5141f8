package com.calverex.sdk.blescan;

import android.bluetooth.BluetoothDevice;

/**
 * One BLE advertisement as scanned: the device, its raw scan record and signal strength.
 */
public class ScanLeBean {
    public BluetoothDevice device;
    public byte[] scanRecord;
    public int rssi;
    public String address;
}
