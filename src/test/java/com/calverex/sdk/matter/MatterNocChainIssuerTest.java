package com.calverex.sdk.matter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ChipStructs;
import chip.devicecontroller.SimulatedDevice;

import com.calverex.sdk.matter.presenter.FabricHome;
import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.smart.sdk.bean.OpenFabricInfo;
import com.calverex.smart.testutil.MainThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;
import java.util.Collections;

import standin.cloud.CloudApiServer;

/** M13: during commissioning the controller asks MatterNocChainIssuer for the device's NOC chain on the fabric the cloud gave. */
@RunWith(RobolectricTestRunner.class)
public class MatterNocChainIssuerTest {
    /** Each test's home, so that each has a fabric and controller of its own. */
    private static long home = 7500;
    private OpenFabricInfo fabricInfo;
    private ChipDeviceController controller;
    private SimulatedDevice device;

    @Before
    public void setUp() throws Exception {
        // Pre-increment gives each test a new home id, the first being 7501.
        fabricInfo = FabricHome.start(++home);
        controller = MatterControllerManager.getInstance().getController();
        device = MatterTestFabric.device();
    }

    private void commission(long nodeId) throws InterruptedException {
        // The node id the device will get on the fabric; 0 means none, and then no NOC is issued
        // (second test).
        MatterControllerManager.getInstance().setLocalNodeId(nodeId);
        // 0x77 is the device id used for both the PASE session and commissioning.
        controller.establishPaseConnection(0x77, device.address, device.port, device.setupPinCode);
        controller.commissionDevice(0x77, null, null);
        // The issuer runs in the background: it ends with the device on the fabric, or with its log that there is no node id.
        MainThread.until(() -> !device.fabrics.isEmpty() || !ShadowLog.getLogsForTag("Thing_matter").isEmpty());
    }

    @Test
    public void nocChainReachesController() throws Exception {
        commission(0x77);
        ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct fabric = device.fabrics.get(0);
        // The NOC's node id is the local node id set before commissioning.
        assertEquals(0x77L, (long) fabric.nodeID);
        assertEquals(fabricInfo.fabricId, (long) fabric.fabricID);
        // The first ACL entry names only the cloud fabric's own node id as subject.
        assertEquals(Collections.singletonList(fabricInfo.nodeId), device.aclOf(fabric.fabricIndex).get(0).subjects);
        // The chain gave the device the fabric's IPK from the cloud, and the controller, holding the same, finds the device by it.
        assertArrayEquals(Base64.getDecoder().decode(CloudApiServer.derive("ipk", fabricInfo.fabricId)), device.ipks.get(fabric.fabricIndex));
        // The controller finds the same fabric index for node 0x77.
        assertEquals(device.fabricIndexOf(controller, 0x77), (int) fabric.fabricIndex);
    }

    @Test
    public void noLocalNodeIdIssuesNoNoc() throws Exception {
        commission(0);
        assertTrue(device.fabrics.isEmpty());
    }
}
