/*
 * Runs at most one search at a time, over a BLE scan and an NSD browse. startSearch stops any
 * earlier search, records the discriminator to match, starts both and, when given a timeout, posts
 * stopSearch to the main looper. BLE results are parsed from the 0xFFF6 service data in
 * scanCallback. NSD finds are resolved through NsdResolver and their TXT entries parsed in
 * resolveCallback. Both paths build a DiscoveryBean and pass it to found, which hands it to every
 * listener only while a scanner or NSD manager is active and the discriminator matches.
 * stopDiscovery also drops all listeners.
 */
package com.calverex.sdk.matter.discover;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.calverex.sdk.blescan.ScanLeBean;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.discover.bean.DiscoveryBean;
import com.calverex.sdk.matter.discover.nsd.NsdResolver;
import com.calverex.sdk.matterlib.DiscoveryListener;
import com.calverex.sdk.matterlib.MdnsServiceCallback;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.bean.UuidInfo;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs the search for commissionable devices (BLE and mDNS) and hands what is found to the
 * registered listeners.
 * <p>
 * BLE: the Matter service data (0xFFF6): opcode, 12-bit discriminator, vendor id, product id,
 * flags; Thing devices add one byte with their network type (1 Wi-Fi, 2 Thread).
 * mDNS: {@code _matterc._udp} TXT keys D, VP ("vid+pid") and CM; Thing devices add TRI
 * ("uuid:counter:encryptedData") and TF (bits: 1 active in the cloud, 2 holds TCAS, 4 node id reused).
 */
public enum DiscoveryDeviceManager {
    INSTANCE;

    private static final String TAG = "thing_matter DiscoveryDeviceManager";
    /**
     * The 16-bit UUID 0xFFF6 written out in the Bluetooth base UUID.
     */
    public static final ParcelUuid MATTER_SERVICE = ParcelUuid.fromString("0000FFF6-0000-1000-8000-00805F9B34FB");
    public static final String COMMISSIONABLE_TYPE = "_matterc._udp";

    /**
     * Copy-on-write, so found can iterate while listeners register or unregister from other
     * threads.
     */
    private final Set<DiscoveryListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Runs on the main looper, so the timeout and posted NSD finds run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance so that removeCallbacks in stopSearch can cancel the pending timeout.
     */
    private final Runnable searchEnd = this::stopSearch;
    /** The discriminator searched for (-1: any), taken at the start: pairing later writes the found one into the payload. */
    private volatile int targetDiscriminator = -1;
    /**
     * True when targetDiscriminator holds only the upper 4 bits; false when there is no target.
     */
    private volatile boolean targetShort;
    /**
     * Non-null only while the BLE scan runs; found reads it, with nsdManager, as the running flag.
     */
    private BluetoothLeScanner scanner;
    private NsdManager nsdManager;
    /** A new one per search: NSD takes a listener back only once its discovery has stopped. */
    private NsdManager.DiscoveryListener nsdListener;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Results without a scan record or without 0xFFF6 service data give null and are
            // skipped.
            byte[] data = result.getScanRecord() == null ? null : result.getScanRecord().getServiceData(MATTER_SERVICE);
            // Data shorter than the 8 bytes of the standard fields cannot be parsed and is
            // ignored.
            if (data == null || data.length < 8) {
                return;
            }
            ScanLeBean scanLeBean = new ScanLeBean();
            scanLeBean.device = result.getDevice();
            // The full advertisement is kept with the device, not just the service data.
            scanLeBean.scanRecord = result.getScanRecord().getBytes();
            DiscoveryBean bean = new DiscoveryBean();
            bean.setDiscoveryType(DiscoveryResult.DiscoveryType.BLE);
            bean.setParseObject(scanLeBean);
            // Little-endian over bytes 1 and 2, taking only the low nibble of byte 2: bytes 0x34
            // and 0x1F give 0xF34 = 3892.
            bean.setDiscoveryDiscriminator((data[1] & 0xFF) | (data[2] & 0x0F) << 8);
            // A ninth byte marks a Thing device, and that byte gives its network type.
            if (data.length > 8) {
                bean.setThingMatter(true);
                bean.setDeviceType(MatterDeviceTypeEnum.to(data[8]));
            }
            found(bean);
        }

        @Override
        public void onScanFailed(int errorCode) {
            L.w(TAG, "ble scan failed: " + errorCode);
        }
    };

    /**
     * Turns a resolved service's TXT entries into a MatterDiscoveryInfo; the address and port come
     * straight from the resolve.
     */
    private final MdnsServiceCallback resolveCallback = new MdnsServiceCallback() {
        @Override
        public void handleServiceResolve(String instanceName, String serviceType, String hostName, String address, int port,
                                         Map<String, byte[]> textEntries, long callbackHandle, long contextHandle) {
            MatterDiscoveryInfo info = new MatterDiscoveryInfo();
            info.ipAddress = address;
            info.port = port;
            // TRI stays null when absent, and that null decides below whether the device counts as
            // a Thing device.
            String tri = text(textEntries, "TRI", null);
            int flags;
            // A non-numeric D, VP, CM or TF drops the whole record, and listeners hear nothing.
            try {
                // A missing D gives -1, which matches only when no discriminator is targeted.
                info.discriminator = Integer.parseInt(text(textEntries, "D", "-1"));
                // VP "1234+5678" gives vendor 1234 and product 5678; a VP with no plus sign leaves
                // the product 0.
                String[] vp = text(textEntries, "VP", "0+0").split("\\+");
                info.vendorId = Integer.parseInt(vp[0]);
                info.productId = vp.length > 1 ? Integer.parseInt(vp[1]) : 0;
                info.commissioningMode = Integer.parseInt(text(textEntries, "CM", "0"));
                flags = Integer.parseInt(text(textEntries, "TF", "0"));
            } catch (NumberFormatException e) {
                L.w(TAG, "malformed TXT record of " + instanceName);
                return;
            }
            if (tri != null) {
                // Split into at most three parts so that colons inside the encrypted data stay in
                // it: "u:7:a:b" gives u, 7 and a:b.
                String[] parts = tri.split(":", 3);
                info.thingRotatingDeviceIdentifier = tri;
                // The TF bits are used only when TRI is present; otherwise they are ignored.
                info.thingActive = (flags & 1) != 0;
                info.containTCAS = (flags & 2) != 0;
                info.uuidInfo = new UuidInfo();
                info.uuidInfo.uuid = parts[0];
                info.uuidInfo.counter = parts.length > 1 ? parts[1] : null;
                info.uuidInfo.encryptedData = parts.length > 2 ? parts[2] : null;
                info.uuidInfo.nodeIdReuseFlag = (flags & 4) != 0;
            }
            DiscoveryBean bean = new DiscoveryBean();
            bean.setDiscoveryType(DiscoveryResult.DiscoveryType.MDNS);
            bean.setParseObject(info);
            bean.setDeviceType(MatterDeviceTypeEnum.ON_NETWORK);
            bean.setThingMatter(tri != null);
            bean.setDiscoveryDiscriminator(info.discriminator);
            // NSD answers on its own thread; finds are handed on on the main thread, as BLE ones are
            handler.post(() -> found(bean));
        }

        @Override
        public void handleServiceBrowse(String[] instanceNames, String serviceType, long callbackHandle, long contextHandle) {
        }

        @Override
        public void onServiceResolved(String serviceName, String serviceType) {
            L.w(TAG, "resolve failed: " + serviceName);
        }
    };

    /**
     * A browse listener that acts only on found services and a failed start.
     */
    private final class CommissionableBrowse implements NsdManager.DiscoveryListener {
        @Override
        public void onServiceFound(NsdServiceInfo serviceInfo) {
            // Each found service is resolved by its name alone; the interface and handles are
            // passed as 0.
            NsdResolver.getInstance().resolve(serviceInfo.getServiceName(), COMMISSIONABLE_TYPE, 0, 0, resolveCallback);
        }

        @Override
        public void onStartDiscoveryFailed(String serviceType, int errorCode) {
            L.w(TAG, "mdns discovery failed: " + errorCode);
            // Only the current search's listener clears nsdManager. Then stopSearch does not stop
            // a discovery that never started, and an earlier search's listener cannot end a newer
            // search.
            if (nsdListener == this) {
                nsdManager = null;
            }
        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        }

        @Override
        public void onDiscoveryStarted(String serviceType) {
        }

        @Override
        public void onDiscoveryStopped(String serviceType) {
        }

        @Override
        public void onServiceLost(NsdServiceInfo serviceInfo) {
        }
    }

    private static String text(Map<String, byte[]> entries, String key, String defaultValue) {
        byte[] value = entries == null ? null : entries.get(key);
        // TXT values are decoded as UTF-8; a null map or an absent key gives the default.
        return value == null ? defaultValue : new String(value, StandardCharsets.UTF_8);
    }

    public void registerSearchListener(DiscoveryListener listener) {
        listeners.add(listener);
    }

    public void unregisterSearchListener(DiscoveryListener listener) {
        listeners.remove(listener);
    }

    /** Searches for any commissionable device until stopped. */
    public void autoSearchDevice() {
        // A null payload and a timeout of 0: any discriminator matches, and no timeout is posted.
        startSearch(null, 0);
    }

    /** Searches for the device of the payload (by its long or short discriminator) for timeoutMs. */
    public void searchDevice(long timeoutMs, SetupPayload payload) {
        startSearch(payload, timeoutMs);
    }

    /**
     * Synchronized with stopSearch, so a start and a stop on different threads do not interleave
     * on scanner and nsdManager.
     */
    private synchronized void startSearch(SetupPayload payload, long timeoutMs) {
        // Stopping first cancels a pending timeout and the previous scan and browse.
        stopSearch();
        // For example, a short discriminator of 15 in the payload gives a target of 15, compared
        // later against the found values shifted right by 8.
        targetDiscriminator = payload == null || payload.discriminator == null ? -1 : payload.discriminator.value;
        // payload is non-null whenever the target is non-negative, because a negative target
        // short-circuits the &&.
        targetShort = targetDiscriminator >= 0 && payload.discriminator.shortDiscriminator;
        Context context = ThingBaseSdk.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter is null on devices without Bluetooth, and getBluetoothLeScanner
        // returns null while Bluetooth is off.
        scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) {
            // The empty data prefix lets any advertisement that carries 0xFFF6 service data
            // through, whatever its content.
            scanner.startScan(Collections.singletonList(new ScanFilter.Builder().setServiceData(MATTER_SERVICE, new byte[0]).build()),
                    new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback);
        } else {
            L.w(TAG, "bluetooth is off, search over mdns only");
        }
        nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        nsdListener = new CommissionableBrowse();
        nsdManager.discoverServices(COMMISSIONABLE_TYPE, NsdManager.PROTOCOL_DNS_SD, nsdListener);
        // A timeout of 0 or less leaves the search running until stopSearch or stopDiscovery.
        if (timeoutMs > 0) {
            handler.postDelayed(searchEnd, timeoutMs);
        }
    }

    private synchronized void stopSearch() {
        // Removing the timeout first keeps an earlier search's timer from ending the next one.
        handler.removeCallbacks(searchEnd);
        if (scanner != null) {
            scanner.stopScan(scanCallback);
            // Setting this to null tells found that BLE has stopped.
            scanner = null;
        }
        if (nsdManager != null) {
            nsdManager.stopServiceDiscovery(nsdListener);
            nsdManager = null;
        }
    }

    /**
     * Unlike stopSearch, this also forgets every listener, which must register again for a later
     * search.
     */
    public void stopDiscovery() {
        stopSearch();
        listeners.clear();
    }

    private boolean matches(int discriminator) {
        // A short target compares the top 4 of the 12 bits: found 0xF34 >> 8 = 15 matches target
        // 15. A long target compares the whole value.
        return targetDiscriminator < 0 || (targetShort ? discriminator >> 8 : discriminator) == targetDiscriminator;
    }

    /** A device was found: every listener hears of it while the search runs, if it is the one searched for. */
    private void found(DiscoveryBean discoveryBean) {
        // Finds that arrive once both scanner and nsdManager are null, such as an NSD result
        // posted late, are dropped.
        if ((scanner != null || nsdManager != null) && matches(discoveryBean.getDiscoveryDiscriminator())) {
            for (DiscoveryListener listener : listeners) {
                listener.onFound(discoveryBean);
            }
        }
    }
}
