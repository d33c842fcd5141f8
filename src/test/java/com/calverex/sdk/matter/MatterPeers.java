package com.calverex.sdk.matter;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import chip.devicecontroller.SimulatedDevice;

import com.calverex.sdk.matter.discover.DiscoveryDeviceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;

/** Simulated devices as BLE and mDNS peers: their advertisements and resolves fed through Robolectric's shadows. */
public final class MatterPeers {
    private MatterPeers() {
    }

    /**
     * Puts the device's Matter BLE advertisement in the air (thingType: the network byte Thing devices
     * add, 0 for none), for scans started afterwards; returns the advertising BLE device.
     */
    public static BluetoothDevice advertise(SimulatedDevice device, String bleAddress, int thingType) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Scans need an enabled adapter, so it is enabled before the scanner is used.
        shadowOf(adapter).setEnabled(true);
        device.bleAddress = bleAddress;
        int d = device.discriminator;
        // Multi-byte fields go low byte first, and only the low 16 bits of each are kept.
        byte[] ad = {12, 0x16, (byte) 0xF6, (byte) 0xFF, 0, (byte) d, (byte) (d >> 8), (byte) device.vendorId, (byte) (device.vendorId >> 8),
                (byte) device.productId, (byte) (device.productId >> 8), 0, (byte) thingType};
        // The last byte stays in the array, but the length drops by one so the record ends before
        // it.
        if (thingType == 0) {
            ad[0] = 11;
        }
        // Called by reflection because parseFromBytes is not public API.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, ad));
        BluetoothDevice ble = adapter.getRemoteDevice(bleAddress);
        // Fixed rssi -48 and timestamp 0; only scans started after this see the result.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(ble, record, -48, 0));
        return ble;
    }

    /** The device's GATT server accepts the app's connection. */
    public static void acceptGatt(BluetoothDevice ble) {
        shadowOf(ble).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    /** The device answers the app's browse and resolve of commissionable nodes, with its D, VP, CM=1 and the extra TXT entries. */
    public static void announce(SimulatedDevice device, String... txt) throws Exception {
        NsdManager nsd = (NsdManager) RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE);
        NsdServiceInfo found = new NsdServiceInfo();
        // The name comes from the discriminator, e.g. 3840 gives DEV3840.
        found.setServiceName("DEV" + device.discriminator);
        found.setServiceType(DiscoveryDeviceManager.COMMISSIONABLE_TYPE);
        for (NsdManager.DiscoveryListener listener : shadowOf(nsd).getDiscoveryListeners(DiscoveryDeviceManager.COMMISSIONABLE_TYPE)) {
            listener.onServiceFound(found);
        }
        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName(found.getServiceName());
        resolved.setHost(InetAddress.getByName(device.address));
        resolved.setPort(device.port);
        resolved.setAttribute("D", String.valueOf(device.discriminator));
        resolved.setAttribute("VP", device.vendorId + "+" + device.productId);
        resolved.setAttribute("CM", "1");
        // Extras go as key then value; an odd last entry is ignored.
        for (int i = 0; i + 1 < txt.length; i += 2) {
            resolved.setAttribute(txt[i], txt[i + 1]);
        }
        // Only listeners resolving this exact found service are answered.
        for (NsdManager.ResolveListener listener : shadowOf(nsd).getResolveListeners(found)) {
            listener.onServiceResolved(resolved);
        }
    }
}
