package com.calverex.sdk.matter.discover.ble;

import android.bluetooth.BluetoothDevice;

import com.calverex.sdk.blescan.ScanLeBean;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.api.IDiscoveryServiceListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Connects the GATT service of a device found over BLE and tells the listeners.
 */
public enum BleServiceConnectManager {
    INSTANCE;

    private final Set<IDiscoveryServiceListener> listeners = new CopyOnWriteArraySet<>();
    private volatile BluetoothDevice device;

    public void registerConnectServiceListener(IDiscoveryServiceListener listener) {
        listeners.add(listener);
    }

    public void dealWithScanResult(BluetoothDevice device) {
        this.device = device;
    }

    public void dealWithAutoScanResult(ScanLeBean scanLeBean, SetupPayload payload) {
        this.device = scanLeBean.device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public Set<IDiscoveryServiceListener> getListeners() {
        return listeners;
    }

    public void releaseConnectResource() {
        device = null;
        listeners.clear();
    }
}
