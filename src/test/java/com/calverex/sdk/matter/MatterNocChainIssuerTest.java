package com.calverex.sdk.matter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ChipStructs;
import chip.devicecontroller.SimulatedDevice;

import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.smart.testutil.MainThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** M13: during commissioning the controller asks MatterNocChainIssuer for the device's NOC chain. */
@RunWith(RobolectricTestRunner.class)
public class MatterNocChainIssuerTest {
    private ChipDeviceController controller;
    private SimulatedDevice device;

    @Before
    public void setUp() throws Exception {
        controller = MatterTestFabric.start();
        device = MatterTestFabric.device();
    }

    private void commission(long nodeId) throws InterruptedException {
        MatterControllerManager.getInstance().setLocalNodeId(nodeId);
        controller.establishPaseConnection(0x77, device.address, device.port, device.setupPinCode);
        controller.commissionDevice(0x77, null, null);
        // The issuer runs in the background: it ends with the device on the fabric, or with its log that there is no node id.
        MainThread.until(() -> !device.fabrics.isEmpty() || !ShadowLog.getLogsForTag("Thing_matter").isEmpty());
    }

    @Test
    public void nocChainReachesController() throws Exception {
        commission(0x77);
        ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct fabric = device.fabrics.get(0);
        assertEquals(0x77L, (long) fabric.nodeID);
        assertEquals(MatterTestFabric.FABRIC_ID, (long) fabric.fabricID);
        assertEquals(Collections.singletonList(MatterTestFabric.APP_NODE_ID), device.aclOf(fabric.fabricIndex).get(0).subjects);
        assertEquals(device.fabricIndexOf(controller, 0x77), (int) fabric.fabricIndex);
    }

    @Test
    public void noLocalNodeIdIssuesNoNoc() throws Exception {
        commission(0);
        assertTrue(device.fabrics.isEmpty());
    }
}
