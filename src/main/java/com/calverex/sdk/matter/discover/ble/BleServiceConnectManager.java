/*
 * Opens one GATT connection at a time to a scanned BLE device. When the link comes up, it
 * registers the connection with the CHIP Android BLE manager and gives the returned id to every
 * registered listener. A disconnect before that is reported to them as error 3011.
 * dealWithScanResult starts a connection and zeroes the id, the GATT callback reacts to state
 * changes of that connection, and releaseConnectResource drops the listeners, removes the
 * connection and closes the GATT. The two synchronized methods change gatt and connectionId, while
 * the callback reads them without a lock on the Bluetooth thread.
 */
package com.calverex.sdk.matter.discover.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;

import chip.platform.AndroidBleManager;

import com.calverex.sdk.blescan.ScanLeBean;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.sdk.api.IDiscoveryServiceListener;
import com.calverex.smart.sdk.bean.DiscoveryResult;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Connects the GATT service of a device found over BLE, hands the connection to the controller's
 * BLE transport and tells the listeners its connection id (or that it could not connect).
 */
public enum BleServiceConnectManager {
    INSTANCE;

    private final Set<IDiscoveryServiceListener> listeners = new CopyOnWriteArraySet<>();
    private final AndroidBleManager bleManager = new AndroidBleManager();
    /**
     * The connection being opened; state changes from any other BluetoothGatt object are ignored.
     */
    private BluetoothGatt gatt;
    /**
     * 0 means no connection has been registered yet; addConnection sets it once connected, and
     * each new connect or release resets it to 0.
     */
    private int connectionId;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
            // Stale GATT objects are ignored, and once connectionId is positive every later change
            // is too, so listeners hear at most one result per connection. For example, after
            // connectionId becomes 1, a later disconnect sends no 3011 error.
            if (bluetoothGatt != gatt || connectionId > 0) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connectionId = bleManager.addConnection(bluetoothGatt);
                DiscoveryResult.BleDiscoveryResult result = new DiscoveryResult.BleDiscoveryResult();
                result.connectionId = connectionId;
                for (IDiscoveryServiceListener listener : listeners) {
                    listener.onServiceConnected(result);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                for (IDiscoveryServiceListener listener : listeners) {
                    listener.onError("3011", "BLE connect failed, status: " + status);
                }
            }
        }
    };

    public void registerConnectServiceListener(IDiscoveryServiceListener listener) {
        listeners.add(listener);
    }

    public synchronized void dealWithScanResult(BluetoothDevice device) {
        connectionId = 0;
        // autoConnect false makes a direct connection attempt, and TRANSPORT_LE forces the LE
        // transport on dual-mode devices.
        gatt = device.connectGatt(ThingBaseSdk.getApplication(), false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    public void dealWithAutoScanResult(ScanLeBean scanLeBean, SetupPayload payload) {
        // The setup payload is not used; only the scanned device is connected.
        dealWithScanResult(scanLeBean.device);
    }

    public synchronized void releaseConnectResource() {
        // Listeners are dropped as well, so a caller must register again before the next
        // connection.
        listeners.clear();
        BluetoothGatt current = gatt;
        // gatt is cleared before disconnecting, so a state change that arrives during the
        // disconnect fails the identity check and is ignored.
        gatt = null;
        if (current != null) {
            bleManager.removeConnection(connectionId);
            current.disconnect();
            current.close();
        }
        connectionId = 0;
    }
}
