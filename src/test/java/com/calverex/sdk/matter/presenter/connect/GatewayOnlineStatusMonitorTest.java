package com.calverex.sdk.matter.presenter.connect;

import static com.calverex.smart.testutil.MainThread.until;
import static org.junit.Assert.assertTrue;

import chip.devicecontroller.ChipDeviceController;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.MatterTestFabric;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.sdk.matterlib.MatterCommonUtil;
import com.calverex.sdk.matterlib.MatterDeviceCacheManager;
import com.calverex.sdk.matterlib.OperationalNetwork;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;
import com.calverex.smart.testutil.CloudDevices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.cloud.CloudApiServer;
import standin.mqtt.MqttCloud;

/**
 * The monitor registers its MQTT listener with the process's device plugin once, while Robolectric
 * makes a plugin per test: a config of its own (an extra, empty instrumented package) gives this
 * class a sandbox of its own, so the monitor is made with this test's plugin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "gatewaymonitor.sandbox")
public class GatewayOnlineStatusMonitorTest {

    /** M11: the MQ_1 report of a monitored gateway going offline gets its sub-device resolved and connected. */
    @Test
    public void gatewayOfflineResolvesItsSubDevices() throws Exception {
        CloudApiServer.start();
        // Both devices are known to the cloud for the same owner.
        for (String devId : new String[]{"m11Gw", "m11Sub"}) {
            CloudDevices.fetch(new JSONObject().fluentPut("devId", devId).fluentPut("ownerId", "11").fluentPut("matter", true));
        }
        ChipDeviceController controller = MatterTestFabric.start();
        OperationalNetwork.start();
        // Joins the fabric but gets no operational name here; only the monitor leads to its
        // resolve.
        MatterTestFabric.device().joinFabric(controller, 0x42);
        ThingMatterDeviceBean sub = new ThingMatterDeviceBean();
        sub.setDevId("m11Sub");
        sub.setFabricId(MatterTestFabric.FABRIC_ID);
        sub.setNodeId(0x42);
        MatterDeviceCacheManager.getInstance().addMatterDevice(sub);
        GatewayOnlineStatusMonitor.INSTANCE.addToMonitor("m11Gw", "m11Sub");

        // An MQTT protocol 1 report with online 0 from the gateway: the gateway has gone offline.
        MqttCloud.deliver("m11Gw", 1, new JSONObject().fluentPut("online", 0).fluentPut("devId", "m11Gw"));
        // The sub-device's resolve is answered; it is connected once the monitor has asked for it.
        OperationalNetwork.answerResolve(MatterCommonUtil.formatUuid(controller.getCompressedFabricId(), 0x42), true);
        until(() -> ThingMatterDeviceConnectManager.INSTANCE.isOnline("m11Sub"));
        assertTrue(ThingMatterDeviceConnectManager.INSTANCE.isOnline("m11Sub"));
    }
}
