package com.calverex.sdk.matterlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import chip.devicecontroller.NetworkCredentials;
import chip.devicecontroller.SimulatedDevice;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.interior.api.IThingHardwarePlugin;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.interior.hardware.IThingHardware;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.testutil.MainThread;

import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.cloud.CloudApiServer;
import standin.device.SimulatedFirmware;
import standin.lan.LanNetwork;
import standin.mqtt.MqttCloud;

@RunWith(RobolectricTestRunner.class)
public class ThingMatterActivatorManagerTest {
    /** What the Thread params sent with callback came to: "sent" or the error code. */
    private final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * Collects into results the outcome of each sendThreadNetworkParams call, so tests can wait on
     * the size of the list.
     */
    private final IResultCallback callback = new IResultCallback() {
        @Override
        public void onError(String code, String error) {
            results.add(code);
        }

        @Override
        public void onSuccess() {
            results.add("sent");
        }
    };

    /** M06: a Thread device on the gateway's network, found through the gateway without its uuid, reported with its cloud id. */
    @Test
    public void activateThreadDeviceThroughGateway() throws Exception {
        MatterHome home = new MatterHome();
        SimulatedFirmware.Gateway gateway = home.gateway();
        // Node id 0x51 is the one passed to activateThreadDevice below.
        onThreadNetwork(gateway, "uuidS", 0x51);
        MatterHome.Outcomes outcomes = new MatterHome.Outcomes();
        ThingMatterActivatorManager.getInstance().setActivatorListener(outcomes);
        // The uuid is empty, so the device can be found only through the gateway.
        ThingMatterActivatorManager.getInstance().activateThreadDevice(gateway.devId, 0x51, "", 60);
        String outcome = outcomes.single();
        // The expected devId is the id of the cloud record that carries the device's uuid.
        assertEquals("success:" + cloudDevice("uuidS"), outcome);
    }

    /** The gateway adds another sub-device first: the device is still found by its uuid, given or from the gateway's reply. */
    @Test
    public void otherSubDeviceAddedFirst() throws Exception {
        SimulatedFirmware.Gateway gateway = new MatterHome().gateway();
        // The gateway's device record, which the params are addressed to.
        DeviceRespBean gw = ModuleBusiness.INSTANCE.getDeviceRespBean(gateway.devId);
        onThreadNetwork(gateway, "uuidO1", 0x61);
        onThreadNetwork(gateway, "uuidO2", 0x62);
        onThreadNetwork(gateway, "uuidA", 0x71);
        onThreadNetwork(gateway, "uuidB", 0x72);
        List<String> outcomes = new ArrayList<>();
        // Each run gives the other device's node id as a hex string, the paired device's node id,
        // and the uuid to pass. In the second run the uuid is empty, so it has to come from the
        // gateway's reply. For example, "71" parses to 0x71.
        for (String[] run : new String[][]{{"61", "71", "uuidA"}, {"62", "72", ""}}) {
            JSONObject other = new JSONObject().fluentPut("reqType", "thread_network_params_req").fluentPut("data", new JSONObject().fluentPut("nodeId", run[0]));
            ThingMatterActivatorManager.sendThreadNetworkParams(gw, other, 0x40, callback);
            // Waits for one more result than the runs done so far: 1 in the first run and 2 in the
            // second.
            MainThread.until(20, () -> results.size() == outcomes.size() + 1);
            // the other device joins a second before the one being paired
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A new Outcomes for each run, so single() sees only that run's outcome.
            MatterHome.Outcomes outcome = new MatterHome.Outcomes();
            ThingMatterActivatorManager.getInstance().setActivatorListener(outcome);
            ThingMatterActivatorManager.getInstance().activateThreadDevice(gateway.devId, Long.parseLong(run[1], 16), run[2], 60);
            outcomes.add(outcome.single());
        }
        assertEquals(List.of("success:" + cloudDevice("uuidA"), "success:" + cloudDevice("uuidB")), outcomes);
    }

    private static void onThreadNetwork(SimulatedFirmware.Gateway gateway, String uuid, long nodeId) {
        SimulatedDevice device = MatterHome.device(SimulatedDevice.THREAD, uuid);
        device.joinFabric(MatterControllerManager.getInstance().getController(), nodeId);
        // Gives the device credentials from the gateway's dataset, placing it on the gateway's
        // Thread network.
        device.networkCredentials = NetworkCredentials.forThread(new NetworkCredentials.ThreadCredentials(Hex.decode(gateway.dataset)));
    }

    private static String cloudDevice(String uuid) {
        // Looks up the cloud record with this uuid; get() throws if there is none.
        return CloudApiServer.DEVICES.values().stream().filter(d -> uuid.equals(d.getString("uuid"))).findFirst().get().getString("devId");
    }

    /**
     * A gateway known on the LAN that does not answer there: the Thread params go over MQTT (3054
     * with MQTT gone too), and a search for a sub-device ends in 3006. Without bit 0 of its
     * abilities, pairing a device through it ends in 3054.
     */
    @Test
    public void gatewaySilentOnLan() throws Exception {
        SimulatedFirmware.Gateway gateway = new MatterHome().gateway();
        IThingHardware lan = PluginManager.service(IThingHardwarePlugin.class).getHardwareInstance();
        // The gateway's LAN record is taken before it leaves the LAN and put back after, so the
        // app still knows the gateway there but gets no answer from it.
        HgwBean known = lan.getDevId(gateway.devId);
        LanNetwork.leave(gateway.devId);
        lan.putHgwBean(gateway.devId, known);
        DeviceRespBean gw = ModuleBusiness.INSTANCE.getDeviceRespBean(gateway.devId);
        JSONObject params = new JSONObject().fluentPut("reqType", "thread_network_params_req").fluentPut("data", new JSONObject().fluentPut("nodeId", "51"));
        // With the LAN silent, this send is expected to reach the gateway over MQTT and report
        // "sent".
        ThingMatterActivatorManager.sendThreadNetworkParams(gw, params, 0x40, callback);
        MainThread.until(20, () -> results.size() == 1);
        // With the gateway gone from MQTT too, the second send is expected to report 3054.
        MqttCloud.unregisterGateway(gateway.devId);
        ThingMatterActivatorManager.sendThreadNetworkParams(gw, params, 0x40, callback);
        MainThread.until(20, () -> results.size() == 2);
        assertEquals(List.of("sent", "3054"), results);
        // The last message the gateway received carries the command "thread_dataset".
        assertEquals("thread_dataset", gateway.received.get(gateway.received.size() - 1).getJSONObject("data").getString("command"));
        // Clears the abilities, bit 0 among them, on the record that was put back on the LAN.
        known.proAbility = 0;
        MatterHome.Outcomes noAbility = new MatterHome.Outcomes();
        ThingMatterActivatorManager.getInstance().setActivatorListener(noAbility);
        // With a uuid given and no ability bit, pairing is expected to end in 3054.
        ThingMatterActivatorManager.getInstance().activateThreadDevice(gateway.devId, 0x51, "uuidS", 60);
        assertEquals("error:3054", noAbility.single());
        MatterHome.Outcomes outcomes = new MatterHome.Outcomes();
        ThingMatterActivatorManager.getInstance().setActivatorListener(outcomes);
        // With no uuid, the device must be searched for, and the search is expected to end in
        // 3006.
        ThingMatterActivatorManager.getInstance().activateThreadDevice(gateway.devId, 0x51, "", 60);
        assertEquals("error:3006", outcomes.single());
    }

    /** No device checks in with the token: the active-status check ends in 3008 once, and release ends the manager's run. */
    @Test
    public void activeStatusCheckTimesOut() throws Exception {
        // Builds the home only to start the app; no gateway is needed.
        new MatterHome();
        MatterHome.Outcomes outcomes = new MatterHome.Outcomes();
        ThingMatterActivatorManager manager = ThingMatterActivatorManager.getInstance();
        manager.setActivatorListener(outcomes);
        manager.startActiveStatusCheck("nobodysToken");
        // Advances 61 s of main-looper time with no device checking in with the token.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("error:3008", outcomes.single());
        // After release, a second check over the same time adds nothing, so the listener still
        // holds only the first 3008.
        manager.release();
        manager.startActiveStatusCheck("nobodysToken");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(List.of("error:3008"), outcomes.all);
    }
}
