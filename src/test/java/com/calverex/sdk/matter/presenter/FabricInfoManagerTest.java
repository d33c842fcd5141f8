/*
 * Tests FabricInfoManager from starting a fabric through to handling nodes, against
 * CloudApiServer, simulated devices and simulated firmware. Each test uses its own home id through
 * FabricHome.start, which starts the cloud, resets simulated devices and waits for initFabric's
 * data. The tests then read shared singletons to see what the manager did:
 * MatterControllerManager, the operational map of ThingMatterDeviceConnectManager,
 * EngineFileCacheManager and DatasetManagerInstance. Where that work runs later on the main
 * thread, the reads go through MainThread.valueOf.
 */
package com.calverex.sdk.matter.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.nsd.NsdManager;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.business.DatasetManagerInstance;
import com.calverex.sdk.matter.control.cache.EngineFileCacheManager;
import com.calverex.sdk.matter.presenter.pipeline.ThingMatterCommandMonitor;
import com.calverex.sdk.matterlib.MatterCommonUtil;
import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.sdk.matterlib.NodeDiscoveryManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceNodeBean;
import com.calverex.smart.sdk.bean.OpenFabricInfo;
import com.calverex.smart.testutil.CloudCall;
import com.calverex.smart.testutil.MainThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import standin.cloud.CloudApiServer;
import standin.device.SimulatedFirmware;

@RunWith(RobolectricTestRunner.class)
public class FabricInfoManagerTest {

    /** M07: the home's fabric comes from the cloud, its controller is made and node discovery started; destroy forgets the stored fabric. */
    @Test
    public void initFabricFromCloud() throws Exception {
        FabricInfoManager manager = FabricInfoManager.getInstance();
        // The browse is kept process-wide; an earlier test's app may still hold it.
        NodeDiscoveryManager.getInstance().stop();
        AtomicReference<String> initialized = new AtomicReference<>();
        // The init callback is set before start so that the callback from this start is caught.
        manager.setInitCallback(() -> initialized.set("initialized"));
        OpenFabricInfo info = FabricHome.start(7001);

        assertEquals(7001, info.gid);
        // The fabric id must be the one the cloud holds for home 7001.
        assertEquals(CloudApiServer.FABRICS.get(7001L).getLongValue("fabricId"), info.fabricId);
        assertNotNull(MatterControllerManager.getInstance().getControllerForFabric(info.fabricId));
        assertEquals("initialized", initialized.get());
        NsdManager nsd = (NsdManager) ThingBaseSdk.getApplication().getSystemService(Context.NSD_SERVICE);
        // At least one discovery listener on _matter._tcp shows that the browse for nodes began.
        assertFalse(shadowOf(nsd).getDiscoveryListeners("_matter._tcp").isEmpty());
        assertTrue(manager.fabricExist(7001));
        manager.destroy();
        assertFalse(manager.fabricExist(7001));
    }

    /**
     * M08: nodes are fetched in batches of 20 ids and stored; the home's node is connected on its
     * controller, the shared one on a controller made from the NOC chain the cloud issues; the
     * product's dp file is fetched; when the cloud fails, the stored nodes are connected.
     */
    @Test
    public void deviceNodesFetchedCachedAndDispatched() throws Exception {
        OpenFabricInfo info = FabricHome.start(7201);
        // Adds home 7299 to the cloud with fabric id 7299 and admin node 1, so sharedDev sits on a
        // fabric other than the app's home.
        CloudApiServer.FABRICS.put(7299L, new JSONObject().fluentPut("fabricId", 7299L).fluentPut("adminNodeId", 1L));
        // The product stored under "1:1" carries a dp convert config for pid_nodeDev at version
        // "1", the file later looked up in EngineFileCacheManager.
        CloudApiServer.PRODUCTS.put("1:1", new JSONObject().fluentPut("productId", "pid_nodeDev")
                .fluentPut("dpConvertConfig", new JSONObject().fluentPut("productId", "pid_nodeDev").fluentPut("version", "1")));
        FabricHome.device("nodeDev", 7201, 0x51, null, true);
        FabricHome.device("sharedDev", 7299, 0x52, null, true);
        Set<String> devIds = new HashSet<>(Arrays.asList("nodeDev", "sharedDev"));
        // 2 real ids plus 19 filler ids make 21, so batches of 20 need two requests: one of 20 ids
        // and one of 1.
        for (int i = 0; i < 19; i++) {
            devIds.add("otherDev" + i);
        }
        List<Integer> batches = new CopyOnWriteArrayList<>();
        FabricInfoManager.getInstance().getDevicesFabricNodes(devIds, new IThingDataCallback<ArrayList<DeviceNodeBean>>() {
            @Override
            public void onSuccess(ArrayList<DeviceNodeBean> nodes) {
                batches.add(nodes.size());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                batches.add(-1);
            }
        });
        // Waits for both batch callbacks and adds their sizes. The fillers have no cloud device,
        // so the total is 2 however the ids split between the batches.
        assertEquals(2, (int) MainThread.valueOf(() -> batches.size() == 2 ? batches.get(0) + batches.get(1) : null));

        // The stored copy holds the same two nodes.
        assertEquals(2, CloudCall.<ArrayList<DeviceNodeBean>>awaitData(answer -> FabricInfoManager.getInstance().loadDeviceFabricNodesFormStorage(devIds, answer)).size());
        MatterControllerManager controllers = MatterControllerManager.getInstance();
        Map<String, String> operational = ThingMatterDeviceConnectManager.INSTANCE.getOperationalDeviceMap();
        // The home's node is named from the home fabric's compressed id and node 0x51.
        String name = MatterCommonUtil.formatUuid(controllers.getCompressedFabricId(info.fabricId), 0x51);
        assertEquals("nodeDev", operational.get(name));
        // sharedDev's name uses fabric 7299's compressed id. It is read through valueOf because
        // that controller is made from the cloud's NOC chain after the nodes arrive.
        assertEquals("sharedDev", MainThread.valueOf(() -> operational.get(MatterCommonUtil.formatUuid(controllers.getCompressedFabricId(7299), 0x52))));
        assertEquals("1", MainThread.valueOf(() -> EngineFileCacheManager.INSTANCE.files.get("pid_nodeDev")).version);

        // With the batch handler removed, the cloud answers API_NOT_FOUND. The finally block puts
        // the handler back into the static map for later tests.
        CloudApiServer.Handler nodes = CloudApiServer.HANDLERS.remove("thing.m.matter.device.node.batch.get");
        try {
            assertEquals("error API_NOT_FOUND", CloudCall.<ArrayList<DeviceNodeBean>>outcome(answer ->
                    FabricInfoManager.getInstance().getDevicesFabricNodes(Collections.singleton("nodeDev"), answer)));
        } finally {
            CloudApiServer.HANDLERS.put("thing.m.matter.device.node.batch.get", nodes);
        }
        // Read through valueOf because the connect from stored nodes follows the error.
        assertEquals("nodeDev", MainThread.valueOf(() -> operational.get(name)));
    }

    /** M09: a hub gateway (ability bit 0) that comes online on the LAN has its Thread dataset asked and kept. */
    @Test
    public void hubGatewayOnlineKeepsDataset() throws Exception {
        OpenFabricInfo info = FabricHome.start(7401);
        // The command monitor, made once per process, listens on the first app's MQTT channel; it follows this one too.
        PluginManager.service(IThingDevicePlugin.class).getMqttChannelInstance().registerMqttRetainChannelListener(ThingMatterCommandMonitor.INSTANCE);
        // A gateway for home 7401 on the home's fabric at node 0x70. The first hex string given to
        // it is what must come back as dataSet.
        SimulatedFirmware.Gateway gateway = new SimulatedFirmware.Gateway(7401, info.fabricId, 0x70, "0e08000000000001", "dead00beef00cafe");
        // The kept value is a JSON string, and its dataSet field is checked below.
        String kept = MainThread.valueOf(() -> DatasetManagerInstance.INSTANCE.getDatasetInfo(gateway.devId));
        assertEquals("0e08000000000001", JSONObject.parseObject(kept).getString("dataSet"));
    }
}
