package com.calverex.sdk.matter.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.sdk.matterlib.NodeDiscoveryManager;
import com.calverex.smart.sdk.bean.OpenFabricInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import standin.cloud.CloudApiServer;

@RunWith(RobolectricTestRunner.class)
public class FabricInfoManagerTest {

    /** M07: the home's fabric comes from the cloud, its controller is made and discovery starts. */
    @Test
    public void initFabricFromCloud() throws Exception {
        FabricInfoManager manager = FabricInfoManager.getInstance();
        AtomicReference<String> initialized = new AtomicReference<>();
        manager.setInitCallback(() -> initialized.set("initialized"));
        OpenFabricInfo info = FabricHome.start(7001);

        assertEquals(7001, info.gid);
        assertEquals(CloudApiServer.FABRICS.get(7001L).getLongValue("fabricId"), info.fabricId);
        assertNotNull(MatterControllerManager.getInstance().getControllerForFabric(info.fabricId));
        assertEquals("initialized", initialized.get());
        assertTrue(NodeDiscoveryManager.getInstance().isStarted());
        assertTrue(manager.fabricExist(7001));
        manager.destroy();
        assertFalse(manager.fabricExist(7001));
    }
}
