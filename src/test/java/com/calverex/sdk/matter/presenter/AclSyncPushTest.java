/*
 * Stands in one MQTT handler for both syncDev and hubGw. It records each message's devId, protocol
 * and reqType, marks the targeted cloud devices as controllable, and sends the same data back as
 * protocol 23. syncDev is added without control, so its sync request goes to it directly. subDev
 * sits behind hubGw, so its request goes to the gateway by cid when notifyAccessControlList runs.
 */
package com.calverex.sdk.matter.presenter;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matterlib.FabricNodeCacheManager;
import com.calverex.sdk.matterlib.MatterCommonUtil;
import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.smart.sdk.bean.DeviceNodeBean;
import com.calverex.smart.sdk.bean.OpenFabricInfo;
import com.calverex.smart.testutil.CloudCall;
import com.calverex.smart.testutil.MainThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.cloud.CloudApiServer;
import standin.mqtt.MqttCloud;

/**
 * In a sandbox of its own (one more instrumented package): FabricInfoManager listens on the MQTT
 * channel of the app that first used it, so it is made in this test's app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.calverex.sdk.matter.presenter", "standin.mqtt"})
public class AclSyncPushTest {

    /**
     * M09: a device without access is asked over MQTT (protocol 22) to sync its ACL, directly or by
     * cid through its gateway; its matterACLSync push (protocol 23) has its node queried again.
     */
    @Test
    public void aclSyncRequestedAndPushHandled() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        // With no cids, only the device whose devId is the receiver is marked. With a cids list,
        // the marked devices are those whose nodeId is listed and whose communicationNode is the
        // receiving gateway.
        MqttCloud.Gateway syncing = (devId, protocol, data) -> {
            sent.add(devId + " " + protocol + " " + data.getString("reqType"));
            JSONArray cids = data.getJSONObject("data").getJSONArray("cids");
            for (JSONObject device : CloudApiServer.DEVICES.values()) {
                if (cids == null ? devId.equals(device.getString("devId")) : cids.contains(device.getString("nodeId"))
                        && devId.equals(device.getJSONObject("communication").getString("communicationNode"))) {
                    device.put("control", true);
                }
            }
            // The data is echoed back only after control is set, so the node queried again because
            // of the push comes back with control true.
            MqttCloud.deliver(devId, 23, data);
        };
        // Both handlers are registered before any device is added, so syncDev's request, which the
        // sent list shows comes first, is caught.
        MqttCloud.registerGateway("syncDev", syncing);
        MqttCloud.registerGateway("hubGw", syncing);
        OpenFabricInfo info = FabricHome.start(7301);
        FabricHome.device("hubGw", 7301, 0x60, null, true);
        FabricHome.device("syncDev", 7301, 0x61, null, false);
        // The operational name is built from the home's compressed fabric id and node 0x61.
        String name = MatterCommonUtil.formatUuid(MatterControllerManager.getInstance().getCompressedFabricId(info.fabricId), 0x61);
        assertEquals("syncDev", MainThread.valueOf(() -> ThingMatterDeviceConnectManager.INSTANCE.getOperationalDeviceMap().get(name)));

        FabricHome.device("subDev", 7301, 0x62, "hubGw", false);
        assertEquals(true, CloudCall.<Boolean>outcome(answer -> FabricInfoManager.getInstance().notifyAccessControlList("subDev", answer)));
        // The lambda gives null until subDev's cached node has control, so the value arrives only
        // after the protocol 23 push has had the node queried again.
        assertEquals("subDev", MainThread.valueOf(() -> {
            List<DeviceNodeBean> nodes = FabricNodeCacheManager.getInstance().getDeviceFabricNodes(Collections.singleton("subDev"));
            return nodes.isEmpty() || !nodes.get(0).control ? null : nodes.get(0).devId;
        }));
        // The order shows syncDev's direct request going out before the gateway request for
        // subDev.
        assertEquals(Arrays.asList("syncDev 22 matterACLSync", "hubGw 22 matterACLSync"), sent);
    }
}
