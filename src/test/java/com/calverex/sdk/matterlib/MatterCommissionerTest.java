package com.calverex.sdk.matterlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import chip.devicecontroller.SimulatedDevice;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.smart.sdk.bean.CommissioningParameters;
import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import com.calverex.smart.testutil.MainThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.cloud.CloudApiServer;
import standin.device.SimulatedFirmware;
import standin.lan.LanNetwork;
import standin.mqtt.MqttCloud;

@RunWith(RobolectricTestRunner.class)
public class MatterCommissionerTest {
    private MatterHome home;

    @Before
    public void setUp() throws Exception {
        home = new MatterHome();
        // Third-party activation looks up this product by vendor and product id.
        // thirdPartyRefusals empties it to get 3062 and then puts it back.
        CloudApiServer.PRODUCTS.put(MatterHome.VID + ":" + MatterHome.PID, new JSONObject().fluentPut("productId", "thirdPid"));
    }

    /** M05, a third-party device from its setup code through connect (mDNS): commissioned by address, activated in the cloud, the gateway told. */
    @Test
    public void thirdPartyOnNetwork() throws Exception {
        SimulatedFirmware.Gateway gateway = home.gateway();
        // A third-party device is reached over mDNS and has no uuid, so it is activated by the app
        // rather than by a check-in.
        CommissioningParameters params = MatterHome.connectOverMdns(MatterHome.device(SimulatedDevice.WIFI, null));
        String outcome = run(params);
        assertEquals("success:" + cloudDevice(params), outcome);
        // The gateway may first have been asked for its dataset when it came online on the LAN.
        MainThread.until(20, () -> !gateway.received.isEmpty() && gateway.received.get(gateway.received.size() - 1).getJSONObject("data").containsKey("command"));
        JSONObject notice = gateway.received.get(gateway.received.size() - 1).getJSONObject("data");
        assertEquals("thing_bind_notification", notice.getString("command"));
        assertEquals("127.0.0.1", notice.getString("ip"));
        JSONObject activated = CloudApiServer.DEVICES.get(cloudDevice(params));
        // The bind notice must carry the same source and protocolType as the activated cloud
        // record.
        assertEquals(activated.getIntValue("source"), notice.getIntValue("source"));
        assertEquals(activated.getIntValue("protocolType"), notice.getIntValue("protocolType"));
        assertStoredAndConnected(gateway.devId);
        assertStoredAndConnected(cloudDevice(params));
    }

    /** M05, the product's own Wi-Fi device from its setup code through connect (BLE): token written, Wi-Fi given, activated by the device's check-in. */
    @Test
    public void ownWifiDevice() throws Exception {
        SimulatedDevice device = MatterHome.device(SimulatedDevice.WIFI, "uuidW");
        CommissioningParameters params = MatterHome.connectOverBle(device, 1, null).setToken("tokW").setSsid("home").setPassword("secret");
        MatterHome.Outcomes outcomes = new MatterHome.Outcomes();
        new MatterCommissioner(params, outcomes).commissionDevice();
        // The Wi-Fi credentials reach the device before it checks in, and the outcome is reported
        // only after the check-in.
        MainThread.until(20, () -> device.networkCredentials != null);
        String devId = SimulatedFirmware.checkIn(device, MatterHome.HOME, "wifiPid");
        assertEquals("success:" + devId, outcomes.single());
        assertStoredAndConnected(devId);
    }

    /** M05, the product's own Thread device from its setup code through connect (BLE) and a gateway: the gateway's dataset, then the gateway adds it. */
    @Test
    public void threadThroughGateway() throws Exception {
        SimulatedFirmware.Gateway gateway = home.gateway();
        CommissioningParameters params = MatterHome.connectOverBle(MatterHome.device(SimulatedDevice.THREAD, "uuidT"), 2, gateway.devId);
        String outcome = run(params);
        assertEquals("success:" + cloudDevice(params), outcome);
    }

    /** Cancelled while the cloud activation runs: the activator manager's run ends with it. */
    @Test
    public void releasedDuringCloudActivation() throws Exception {
        MatterCommissioner commissioner = new MatterCommissioner(wifi(MatterHome.device(SimulatedDevice.WIFI, "uuidW")), new MatterHome.Outcomes());
        ThingMatterActivatorManager manager = ThingMatterActivatorManager.getInstance();
        // A new activeTimer shows the run has reached cloud activation. Releasing then clears the
        // manager's listener.
        ActivatorTimer earlier = manager.activeTimer;
        commissioner.commissionDevice();
        MainThread.until(20, () -> manager.activeTimer != earlier);
        commissioner.release();
        assertNull(manager.activatorListener);
    }

    /** Inputs the run cannot start with: no parameters, no connect result, no payload, node id 0. */
    @Test
    public void missingInputsEndIn3029() throws Exception {
        MatterHome.Outcomes outcomes = new MatterHome.Outcomes();
        // With no parameters, the constructor reports 3029 at once, without commissionDevice being
        // called.
        new MatterCommissioner(null, outcomes);
        List<String> seen = new ArrayList<>(List.of(outcomes.single()));
        SimulatedDevice device = MatterHome.device(SimulatedDevice.WIFI, null);
        CommissioningParameters noNode = wifi(device);
        // A node id of 0 counts as missing, the same as a missing connect result or payload.
        noNode.getConnectResult().nodeId = 0;
        seen.add(run(noNode));
        seen.add(run(wifi(device).setConnectResult(null)));
        seen.add(run(wifi(device).setSetupPayload(null)));
        assertEquals(List.of("error:3029", "error:3029", "error:3029", "error:3029"), seen);
    }

    /** Refusals while commissioning: token write (10001), no network (3005), attestation, ACL write (3010), timeout (3008). */
    @Test
    public void commissioningRefusals() throws Exception {
        SimulatedDevice gone = MatterHome.device(SimulatedDevice.WIFI, null);
        CommissioningParameters params = wifi(gone);
        // An unreachable device fails at the token write with 10001.
        gone.reachable = false;
        assertEquals("error:10001", run(params));
        SimulatedDevice noWifi = MatterHome.device(SimulatedDevice.WIFI, null);
        // An empty SSID means no network to give the device, which ends in 3005.
        assertEquals("error:3005", run(wifi(noWifi).setSsid("")));
        SimulatedDevice forged = MatterHome.device(SimulatedDevice.WIFI, null);
        forged.attestationPasses = false;
        // An attestation failure is reported as "attestation" rather than as an error code.
        assertEquals("attestation", run(wifi(forged)));
        SimulatedDevice strict = MatterHome.device(SimulatedDevice.WIFI, null);
        // A device that takes no subjects per entry refuses the ACL write, which ends in 3010.
        strict.subjectsPerEntry = 0;
        assertEquals("error:3010", run(wifi(strict)));
        MatterHome.Outcomes outcomes = new MatterHome.Outcomes();
        // With a 10 000 ms limit, the run ends in 3008 even though this device is working.
        new MatterCommissioner(wifi(MatterHome.device(SimulatedDevice.WIFI, null)).setTimeOut(10_000), outcomes).commissionDevice();
        assertEquals("error:3008", outcomes.single());
    }

    /** Thread refusals: no gateway or no dataset answer (3054), gateway node unknown (3018), not in the home (3019), not on the LAN (3054). */
    @Test
    public void threadRefusals() throws Exception {
        assertEquals("error:3054", run(thread(MatterHome.device(SimulatedDevice.THREAD, "t1"), null)));
        SimulatedFirmware.Gateway silent = home.gateway();
        MqttCloud.unregisterGateway(silent.devId);
        assertEquals("error:3054", run(thread(MatterHome.device(SimulatedDevice.THREAD, "t2"), silent.devId)));
        SimulatedFirmware.Gateway gateway = home.gateway();
        // Removing the gateway from the cache and marking it non-Matter leaves its node unknown,
        // which gives 3018.
        MatterDeviceCacheManager.getInstance().remove(gateway.devId);
        gateway.record.put("matter", false);
        assertEquals("error:3018", run(thread(MatterHome.device(SimulatedDevice.THREAD, "t3"), gateway.devId)));
        SimulatedFirmware.Gateway stranger = home.gateway(false);
        assertEquals("error:3019", run(thread(MatterHome.device(SimulatedDevice.THREAD, "t4"), stranger.devId)));
        SimulatedFirmware.Gateway away = home.gateway();
        // A gateway that has left the LAN also ends in 3054.
        LanNetwork.leave(away.devId);
        assertEquals("error:3054", run(thread(MatterHome.device(SimulatedDevice.THREAD, "t5"), away.devId)));
    }

    /** Third-party refusals: no cloud product (3062), the cloud refuses activation (3017) or the device query (3016). */
    @Test
    public void thirdPartyRefusals() throws Exception {
        CloudApiServer.PRODUCTS.put(MatterHome.VID + ":" + MatterHome.PID, new JSONObject());
        assertEquals("error:3062", run(thirdParty()));
        CloudApiServer.PRODUCTS.put(MatterHome.VID + ":" + MatterHome.PID, new JSONObject().fluentPut("productId", "thirdPid"));
        // The handler is removed for a single run and put back so later tests see the full cloud.
        // The device-get handler is restored in finally.
        CloudApiServer.Handler active = CloudApiServer.HANDLERS.remove("m.thing.matter.third.device.active");
        assertEquals("error:3017", run(thirdParty()));
        CloudApiServer.HANDLERS.put("m.thing.matter.third.device.active", active);
        CloudApiServer.Handler get = CloudApiServer.HANDLERS.remove("thing.m.device.get");
        try {
            assertEquals("error:3016", run(thirdParty()));
        } finally {
            CloudApiServer.HANDLERS.put("thing.m.device.get", get);
        }
    }

    private static CommissioningParameters thirdParty() {
        return MatterHome.connected(MatterHome.device(SimulatedDevice.WIFI, null), ConnectResult.DiscoveryType.MDNS, MatterDeviceTypeEnum.WIFI, false, null);
    }

    private static CommissioningParameters wifi(SimulatedDevice device) {
        return MatterHome.connected(device, ConnectResult.DiscoveryType.BLE, MatterDeviceTypeEnum.WIFI, true, "uuidW")
                .setToken("tokW").setSsid("home").setPassword("secret");
    }

    private static CommissioningParameters thread(SimulatedDevice device, String gwId) {
        return MatterHome.connected(device, ConnectResult.DiscoveryType.BLE, MatterDeviceTypeEnum.THREAD, true,
                device.get(0, 0x125DFC00L, 0x125D0006L, 0, false).toString()).setGwId(gwId);
    }

    /**
     * Blocks until the commissioner reports exactly one outcome.
     */
    private static String run(CommissioningParameters params) throws InterruptedException {
        MatterHome.Outcomes outcomes = new MatterHome.Outcomes();
        new MatterCommissioner(params, outcomes).commissionDevice();
        return outcomes.single();
    }

    /** The app stored the device's node from the cloud and has it among the nodes it connects. */
    private static void assertStoredAndConnected(String devId) throws InterruptedException {
        // The node cache is read on the main thread.
        assertEquals(devId, MainThread.valueOf(() -> FabricNodeCacheManager.getInstance().getDeviceFabricNodes(Collections.singleton(devId))
                .stream().map(node -> node.devId).findFirst().orElse(null)));
        assertTrue(ThingMatterDeviceConnectManager.INSTANCE.getOperationalDeviceMap().containsValue(devId));
    }

    /** The id the cloud stand-in gave the device commissioned with these parameters. */
    private static String cloudDevice(CommissioningParameters params) {
        long nodeId = params.getConnectResult().nodeId;
        // Matches on node id and home owner. get() throws if no cloud device was activated.
        return CloudApiServer.DEVICES.values().stream().filter(d -> d.getLongValue("nodeId") == nodeId && d.getLongValue("ownerId") == MatterHome.HOME).findFirst().get().getString("devId");
    }

    /** Commissioning asked for before the home's fabric has started ends in 3028; once the fabric has started, the next one goes through. */
    @Test
    public void commissioningOnceFabricStarted() throws Exception {
        // These parameters are built while the fabric is running. Clearing it afterwards makes the
        // run end in 3028, and a new MatterHome starts the fabric again.
        CommissioningParameters early = thirdParty();
        MatterControllerManager.getInstance().setFabricInfo(null);
        assertEquals("error:3028", run(early));
        home = new MatterHome();
        CommissioningParameters params = thirdParty();
        String outcome = run(params);
        assertEquals("success:" + cloudDevice(params), outcome);
    }
}
