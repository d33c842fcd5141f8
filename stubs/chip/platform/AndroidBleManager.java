// Stand-in for the Matter controller SDK's chip.platform.AndroidBleManager: keeps the app's GATT
// connections under connection ids (from 1). A connection to the BLE address of a simulated device
// (SimulatedDevice.bleAddress) makes that device reachable under the id, as the SDK's BLE
// transport would; removing the connection takes it away again.
package chip.platform;

import android.bluetooth.BluetoothGatt;

import chip.devicecontroller.SimulatedDevice;

import java.util.ArrayList;
import java.util.List;

public class AndroidBleManager {
    private final List<BluetoothGatt> connections = new ArrayList<>();

    public synchronized int addConnection(BluetoothGatt bleGatt) {
        connections.add(bleGatt);
        int connId = connections.size();
        for (SimulatedDevice device : SimulatedDevice.DEVICES) {
            if (bleGatt.getDevice().getAddress().equals(device.bleAddress)) {
                device.bleConnectionId = connId;
            }
        }
        return connId;
    }

    public synchronized BluetoothGatt removeConnection(int connId) {
        if (connId < 1 || connId > connections.size()) {
            return null;
        }
        for (SimulatedDevice device : SimulatedDevice.DEVICES) {
            if (device.bleConnectionId == connId) {
                device.bleConnectionId = -1;
            }
        }
        return connections.set(connId - 1, null);
    }
}
