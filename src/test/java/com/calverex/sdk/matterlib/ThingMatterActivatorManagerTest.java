package com.calverex.sdk.matterlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import chip.devicecontroller.NetworkCredentials;
import chip.devicecontroller.SimulatedDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import standin.cloud.CloudApiServer;
import standin.device.SimulatedFirmware;

@RunWith(RobolectricTestRunner.class)
public class ThingMatterActivatorManagerTest {

    /** M06: a Thread device on the gateway's network, found through the gateway without its uuid, reported with its cloud id. */
    @Test
    public void activateThreadDeviceThroughGateway() throws Exception {
        MatterHome home = new MatterHome();
        SimulatedFirmware.Gateway gateway = home.gateway();
        SimulatedDevice device = MatterHome.device(SimulatedDevice.THREAD, "uuidS");
        device.joinFabric(MatterControllerManager.getInstance().getController(), 0x51);
        device.networkCredentials = NetworkCredentials.forThread(new NetworkCredentials.ThreadCredentials(SimulatedFirmware.Gateway.hex(gateway.dataset)));
        MatterHome.Outcomes outcomes = new MatterHome.Outcomes();
        ThingMatterActivatorManager.getInstance().setActivatorListener(outcomes);
        ThingMatterActivatorManager.getInstance().activateThreadDevice(gateway.devId, 0x51, "", 60);
        String outcome = outcomes.single();
        String devId = CloudApiServer.DEVICES.values().stream().filter(d -> "uuidS".equals(d.getString("uuid"))).findFirst().get().getString("devId");
        assertEquals("success:" + devId, outcome);
    }

    /** No device checks in with the token: the active-status check ends in 3008 once, and release ends the manager's run. */
    @Test
    public void activeStatusCheckTimesOut() throws Exception {
        new MatterHome();
        MatterHome.Outcomes outcomes = new MatterHome.Outcomes();
        ThingMatterActivatorManager manager = ThingMatterActivatorManager.getInstance();
        manager.setActivatorListener(outcomes);
        manager.startActiveStatusCheck("nobodysToken");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("error:3008", outcomes.single());
        manager.release();
        manager.startActiveStatusCheck("nobodysToken");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(List.of("error:3008"), outcomes.all);
    }
}
