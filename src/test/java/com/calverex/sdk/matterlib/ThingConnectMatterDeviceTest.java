package com.calverex.sdk.matterlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;

import chip.devicecontroller.ChipStructs;
import chip.devicecontroller.SimulatedDevice;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.MatterPeers;
import com.calverex.sdk.matter.MatterTestFabric;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.util.CountdownUtil;
import com.calverex.smart.sdk.api.MatterDiscoveryCallback;
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder;
import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.WiFiScanResult;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;
import com.calverex.smart.testutil.MainThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

import standin.cloud.CloudApiServer;

/** M03 (discover, node id, PASE) and M04 (Wi-Fi scan over the PASE session) with simulated BLE and mDNS peers. */
@RunWith(RobolectricTestRunner.class)
public class ThingConnectMatterDeviceTest {
    /**
     * Set only by onConnected; stays null when the connect fails.
     */
    private final AtomicReference<ConnectResult> connected = new AtomicReference<>();
    /**
     * Set only by onError, to the error code alone.
     */
    private final AtomicReference<String> error = new AtomicReference<>();
    /**
     * Assigned by start() or directly by a test, and released in tearDown.
     */
    private ThingConnectMatterDevice connect;
    private SimulatedDevice device;

    @Before
    public void setUp() throws Exception {
        CloudApiServer.start();
        MatterTestFabric.start();
        // Creates the main controller before any connect is started.
        MatterService.getInstance().getMainDeviceController();
        device = MatterTestFabric.device();
        // This address comes back as the result's ipAddress for mDNS discovery, as
        // connectsDeviceFoundOverMdns checks.
        device.address = "192.168.31.5";
        // The device's only scan result; its SSID bytes and six-byte BSSID are what
        // wifiNetworksAroundBleDevice expects to read back as "home-net" and "01:02:03:04:05:06".
        device.wifiNetworks.add(new ChipStructs.NetworkCommissioningClusterWiFiInterfaceScanResult(3,
                "home-net".getBytes(StandardCharsets.UTF_8), new byte[]{1, 2, 3, 4, 5, 6}, 6, 0, -40));
    }

    @After
    public void tearDown() {
        // Also runs when a test has already released connect itself, as
        // releasedWhileProductIdIsFetched does.
        connect.release();
    }

    private void start(long setupPinCode) {
        start(setupPinCode, false);
    }

    private void start(long setupPinCode, boolean shortDiscriminator) {
        connect = MatterHome.startConnect(payload(setupPinCode, shortDiscriminator), null, connected, error);
    }

    private SetupPayload payload(long setupPinCode, boolean shortDiscriminator) {
        SetupPayload payload = new SetupPayload();
        payload.vendorId = device.vendorId;
        payload.productId = device.productId;
        payload.discriminator = new SetupPayload.Discriminator();
        // A short discriminator keeps only the upper bits of the full value; for example, a
        // discriminator of 3840 gives 3840 >> 8 = 15.
        payload.discriminator.value = shortDiscriminator ? device.discriminator >> 8 : device.discriminator;
        payload.discriminator.shortDiscriminator = shortDiscriminator;
        payload.setupPinCode = setupPinCode;
        return payload;
    }

    /** A Thing Wi-Fi device advertising over BLE, connected with the given passcode. */
    private void startOverBle(long setupPinCode) {
        // The advertisement exists before the connect starts, and the GATT connection is accepted
        // only after that, so the connect's BLE connection finds a peer that answers.
        BluetoothDevice ble = MatterPeers.advertise(device, "C4:4F:33:00:00:05", 1);
        start(setupPinCode);
        MatterPeers.acceptGatt(ble);
    }

    private List<WiFiScanResult> scanAround(ConnectResult connectResult) throws InterruptedException {
        AtomicReference<List<WiFiScanResult>> networks = new AtomicReference<>();
        // The scan reports through a callback, and await blocks until that callback has filled the
        // reference.
        MatterPairer.getInstance().scanAroundWifiNetworks(connectResult, networks::set);
        return MainThread.await(networks);
    }

    @Test
    public void connectsDeviceFoundOverMdns() throws Exception {
        start(device.setupPinCode);
        // The uuid in the result is the first colon-separated field of the "TRI" value, as the
        // assertion below shows.
        MatterPeers.announce(device, "TRI", "mdns-uuid-1:0007:9f3c", "TF", "0");
        ConnectResult result = MainThread.await(connected);
        assertEquals(ConnectResult.DiscoveryType.MDNS, result.discoveryType);
        assertEquals(MatterDeviceTypeEnum.WIFI, result.typeEnum);
        assertEquals("192.168.31.5", result.ipAddress);
        assertEquals(5540, result.port);
        assertEquals("mdns-uuid-1", result.uuid);
        // A non-zero pointer shows that a commissioning session is held for the node id the result
        // reports.
        assertNotEquals(0, MatterControllerManager.getInstance().getCommissioningDevicePointer(result.nodeId));
    }

    @Test
    public void wifiNetworksAroundBleDevice() throws Exception {
        startOverBle(device.setupPinCode);
        ConnectResult result = MainThread.await(connected);
        assertEquals(ConnectResult.DiscoveryType.BLE, result.discoveryType);
        List<WiFiScanResult> networks = scanAround(result);
        assertEquals(1, networks.size());
        assertEquals("home-net", networks.get(0).ssid);
        assertEquals("01:02:03:04:05:06", networks.get(0).bssid);
    }

    @Test
    public void scanOfUnreachableDeviceIsEmpty() throws Exception {
        startOverBle(device.setupPinCode);
        ConnectResult result = MainThread.await(connected);
        // The device stops answering after PASE, and the scan is expected to give an empty list
        // rather than an error.
        device.reachable = false;
        assertTrue(scanAround(result).isEmpty());
    }

    @Test
    public void wrongPasscodeFailsPaseAndReleasesBle() throws Exception {
        // A passcode one above the real one makes PASE fail; the test expects code 3011, no
        // result, and the BLE connection id set back to -1.
        startOverBle(device.setupPinCode + 1);
        assertEquals("3011", MainThread.await(error));
        assertNull(connected.get());
        assertEquals(-1, device.bleConnectionId);
    }

    @Test
    public void deviceOfAnotherHomeIsRefusedByCloud() throws Exception {
        JSONObject bound = new JSONObject();
        bound.put("devId", "vdevBound1");
        bound.put("ownerId", "4242");
        bound.put("uuid", "bound-uuid-1");
        CloudApiServer.DEVICES.put("vdevBound1", bound);
        start(device.setupPinCode);
        MatterPeers.announce(device, "TRI", "bound-uuid-1:0002:77aa", "TF", "0");
        assertEquals("3063", MainThread.await(error));
    }

    /** A manual code's short discriminator fits two devices: PASE fails on the first found, then the other is connected. */
    @Test
    public void shortDiscriminatorMovesOnToNextDevice() throws Exception {
        // A second device whose discriminator is one higher but has the same upper bits (3840 and
        // 3841 both give 15), and whose passcode differs, so PASE with the first device found
        // fails.
        SimulatedDevice other = SimulatedDevice.add(new SimulatedDevice(device.vendorId, device.productId, device.discriminator + 1,
                11111111L, SimulatedDevice.WIFI));
        other.address = "192.168.31.6";
        start(device.setupPinCode, true);
        // The wrong device is announced first, so the connect has to go on to the second one.
        MatterPeers.announce(other, "TRI", "short-uuid-1:0001:01", "TF", "0");
        MatterPeers.announce(device, "TRI", "short-uuid-2:0001:02", "TF", "0");
        assertEquals("192.168.31.5", MainThread.valueOf(20, connected::get).ipAddress);
        // The failed PASE on the first device reports no error, because another device is still
        // left to try.
        assertNull(error.get());
    }

    /** Its one device has no product id in the cloud after PASE: no device is left to try, so the session ends. */
    @Test
    public void shortDiscriminatorEndsWhenNoDeviceIsLeft() throws Exception {
        start(device.setupPinCode, true);
        // With "TF" set to "1", the test expects 3036 once the only matching device has been
        // tried.
        MatterPeers.announce(device, "TRI", "active-uuid-1:0001:01", "TF", "1");
        assertEquals("3036", MainThread.valueOf(20, error::get));
    }

    /** Released while the cloud looks up the product id: its late answer reaches no one. */
    @Test
    public void releasedWhileProductIdIsFetched() throws Exception {
        // The product id exists in the cloud, so the lookup would succeed if its answer were still
        // heard.
        CloudApiServer.THING_UUIDS.put("slow-uuid-1", new JSONObject().fluentPut("productId", "pidSlow"));
        CloudApiServer.Handler check = CloudApiServer.HANDLERS.get("m.thing.matter.multi.fabric.check");
        Semaphore asked = new Semaphore(0), answer = new Semaphore(0);
        // Wraps the original handler: it signals that the request arrived, blocks until the test
        // lets it go on, and then answers as before.
        CloudApiServer.HANDLERS.put("m.thing.matter.multi.fabric.check", r -> {
            asked.release();
            answer.acquireUninterruptibly();
            return check.handle(r);
        });
        try {
            start(device.setupPinCode);
            MatterPeers.announce(device, "TRI", "slow-uuid-1:0001:01", "TF", "1");
            // Waits until the cloud is busy with the lookup, so release comes while the request is
            // pending.
            MainThread.until(() -> asked.availablePermits() > 0);
            // Releases first and lets the answer through only afterwards, so the answer arrives
            // after release.
            connect.release();
            answer.release();
            // Runs 30 steps of 50 ms of main-looper time, 1.5 s in all, with short real sleeps, so
            // any late callback gets the chance to run.
            for (int i = 0; i < 30; i++) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            assertNull(connected.get());
        } finally {
            // HANDLERS is shared through a static field, so the original handler is put back even
            // when the test fails.
            CloudApiServer.HANDLERS.put("m.thing.matter.multi.fabric.check", check);
        }
    }

    /** A discovery callback that is also a countdown listener (whose onTimeout it leaves out) hears onFound, which it implements. */
    @Test
    public void discoveryCallbackHearsOnFound() throws Exception {
        AtomicReference<MatterDeviceTypeEnum> found = new AtomicReference<>();
        // The callback implements both interfaces; the test checks that onFound still reaches it.
        class Screen implements MatterDiscoveryCallback, CountdownUtil.CountdownListener {
            @Override
            public void onFound(boolean isThingMatter, MatterDeviceTypeEnum deviceType) {
                found.set(deviceType);
            }

            @Override
            public void onDiscovered(DiscoveryResult discoveryResult) {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }

            @Override
            public void onCountdownTimeout() {
            }
        }
        // Passes the callback through setCallback, not through setConnectCallback as
        // MatterHome.startConnect does.
        connect = new ThingConnectMatterDevice(new ConnectDeviceBuilder().setSetupPayload(payload(device.setupPinCode, false))
                .setSpaceId(MatterHome.HOME).setTimeout(30_000).setCallback(new Screen()));
        connect.startDiscover();
        MatterPeers.announce(device, "TRI", "screen-uuid-1:0001:01", "TF", "0");
        // A device found over mDNS is expected to be reported as ON_NETWORK.
        assertEquals(MatterDeviceTypeEnum.ON_NETWORK, MainThread.await(found));
    }

    @Test
    public void nothingFoundEndsInTimeout() throws Exception {
        start(device.setupPinCode);
        // Advances 30 s of main-looper time, the timeout the connect was given. With nothing
        // announced, the connect is expected to end in 3007.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("3007", error.get());
    }
}
