package com.calverex.smart.android.device.bean;

/**
 * Business properties of a device; bluetoothCapability is the decimal bit set of its Bluetooth
 * abilities.
 */
public class DeviceBizPropBean {
    /**
     * Null until set; ThingBleUtil.parseBleDeviceCapability treats null, empty or non-numeric text
     * as having no bits.
     */
    public String bluetoothCapability;

    public String getBluetoothCapability() {
        return bluetoothCapability;
    }
}
