/*
 * Runs MatterDiscoveryActivator against one device advertising over BLE and one announcing over
 * mDNS, with CloudApiServer product and device records deciding whether each becomes a discovery
 * item or an error. discover starts discovery, announces the network device, then blocks until
 * found and errors together hold two entries. tearDown stops discovery after every test. The tests
 * then check the collected items by product name, or the sorted error codes.
 */
package com.calverex.sdk.matterlib;

import static org.junit.Assert.assertEquals;

import chip.devicecontroller.SimulatedDevice;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.MatterPeers;
import com.calverex.sdk.matter.activator.IDynamicDiscoveryListener;
import com.calverex.smart.sdk.bean.ThingMatterDiscovery;
import com.calverex.smart.sdk.enums.DiscoveryCapability;
import com.calverex.smart.testutil.MainThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import standin.cloud.CloudApiServer;

/** M02: devices around, found over BLE and mDNS, become discovery items with the cloud's product info. */
@RunWith(RobolectricTestRunner.class)
public class MatterDiscoveryActivatorTest {
    /**
     * JUnit makes a new instance for each test, so the activator and the lists below start empty
     * every time.
     */
    private final MatterDiscoveryActivator activator = new MatterDiscoveryActivator();
    private final List<ThingMatterDiscovery> found = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    /**
     * Set by check once both devices have answered; MainThread.await blocks on it.
     */
    private final AtomicReference<String> done = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        CloudApiServer.start();
        // SimulatedDevice.reset is called here so devices added by an earlier test are not found
        // again.
        SimulatedDevice.reset();
    }

    @After
    public void tearDown() {
        activator.stopDiscovery();
    }

    /**
     * Keyed by decimal vendor and product ids, e.g. 0x1391 and 0x0101 give "5009:257". The icon
     * URL is built from the name so each item's icon can be checked.
     */
    private static void product(int vid, int pid, String name) {
        JSONObject product = new JSONObject();
        product.put("name", name);
        product.put("icon", "https://img.example/" + name + ".png");
        CloudApiServer.PRODUCTS.put(vid + ":" + pid, product);
    }

    /** A device bound in a home, which the cloud knows by its uuid (with its passcode) when passcode is not null. */
    private static void bound(String uuid, String passcode) {
        // The device is stored under "vdev-" plus its uuid in home 8802. With a null passcode no
        // THING_UUIDS entry is made, so the cloud does not know the uuid.
        JSONObject device = new JSONObject();
        device.put("devId", "vdev-" + uuid);
        device.put("ownerId", "8802");
        device.put("uuid", uuid);
        CloudApiServer.DEVICES.put("vdev-" + uuid, device);
        if (passcode != null) {
            JSONObject thing = new JSONObject();
            thing.put("passcode", passcode);
            CloudApiServer.THING_UUIDS.put(uuid, thing);
        }
    }

    /**
     * A device advertising over BLE and a device bound behind a gateway (its uuid, Thing flags) answering over
     * mDNS are around; returns once both have come to the listener.
     */
    private void discover(int blePid, long networkType, int mdnsPid, String uuid, String flags) throws Exception {
        // The BLE device carries discriminator 0x0A1 and pin 1, with networkType passed both to
        // the device and to the advertisement.
        MatterPeers.advertise(SimulatedDevice.add(new SimulatedDevice(0x1391, blePid, 0x0A1, 1L, networkType)), "C4:4F:33:00:00:21", (int) networkType);
        // Items and errors both count toward the two callbacks discover waits for.
        activator.startDiscovery(new IDynamicDiscoveryListener() {
            @Override
            public void onFound(ThingMatterDiscovery discovery) {
                found.add(discovery);
                check();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                errors.add(errorCode);
                check();
            }
        });
        // Its pin equals the passcode that bound stores, so the plug's setupPinCode of 34567890
        // can be checked without telling the two apart.
        SimulatedDevice onNetwork = SimulatedDevice.add(new SimulatedDevice(0x125D, mdnsPid, 0x0B2, 34567890L, SimulatedDevice.WIFI));
        onNetwork.address = "192.168.31.22";
        // The uuid leads the TRI value, ahead of two more fields; flags go out unchanged as TF.
        MatterPeers.announce(onNetwork, "TRI", uuid + ":0003:c0de", "TF", flags);
        MainThread.await(done);
    }

    private void check() {
        // Exactly two callbacks are expected, one per device; if either device produced none,
        // discover would never return.
        if (found.size() + errors.size() == 2) {
            done.set("done");
        }
    }

    @Test
    public void bleAndMdnsDevicesGetProductInfo() throws Exception {
        product(0x1391, 0x0101, "bulb");
        product(0x125D, 0x0202, "plug");
        bound("reuse-uuid-1", "34567890");
        discover(0x0101, SimulatedDevice.WIFI, 0x0202, "reuse-uuid-1", "5");
        // A TreeMap keyed by product name sorts the items, so arrival order does not matter.
        Map<String, ThingMatterDiscovery> byName = new TreeMap<>();
        for (ThingMatterDiscovery discovery : found) {
            byName.put(discovery.getProductName(), discovery);
        }
        assertEquals("[bulb, plug]", byName.keySet().toString());
        assertEquals("https://img.example/bulb.png", byName.get("bulb").getIconUrlStr());
        assertEquals(0x0A1, byName.get("bulb").getPayload().discriminator.value);
        assertEquals("[BLE]", byName.get("bulb").getPayload().discoveryCapabilities.toString());
        assertEquals(34567890L, byName.get("plug").getPayload().setupPinCode);
        assertEquals("[" + DiscoveryCapability.ON_NETWORK + "]", byName.get("plug").getPayload().discoveryCapabilities.toString());
    }

    /** An unknown product and a bound device whose uuid the cloud does not know both reach onError. */
    @Test
    public void cloudRefusalsReachOnError() throws Exception {
        bound("reuse-uuid-2", null);
        discover(0x0999, SimulatedDevice.THREAD, 0x0203, "reuse-uuid-2", "4");
        // Sorted because the two refusals can arrive in either order.
        Collections.sort(errors);
        assertEquals(List.of("3014", "PRODUCT_NOT_EXIST"), errors);
        assertEquals(0, found.size());
    }
}
