/*
 * Runs MatterClustersOperate's static reads and writes against a SimulatedDevice that joins the
 * MatterTestFabric fabric as node 0x99. setUp obtains a device pointer for that node; each test
 * passes it, or pointer + 1000 where no session stands behind it, to the methods under test.
 * Callbacks are recorded as short strings in results, and each test compares the whole list in
 * call order, so an extra, missing or reordered callback fails it.
 */
package com.calverex.sdk.matterlib;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import chip.devicecontroller.ChipClusters;
import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ChipStructs;
import chip.devicecontroller.GetConnectedDeviceCallbackJni;
import chip.devicecontroller.SimulatedDevice;
import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.NodeState;

import com.calverex.sdk.matter.MatterTestFabric;
import com.calverex.sdk.matter.presenter.MatterNocChainIssuer;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** M15: reads and writes of MatterClustersOperate against a simulated device on the home fabric. */
@RunWith(RobolectricTestRunner.class)
public class MatterClustersOperateTest {
    /**
     * Kept so a test can set or clear the device's attributes between calls.
     */
    private SimulatedDevice device;
    /**
     * Set by onDeviceConnected in setUp. Adding 1000 to it gives a pointer with no session behind
     * it, which the failure cases use.
     */
    private long pointer;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ChipDeviceController controller = MatterTestFabric.start();
        // Resets the shared issuer's CAT setting before the device joins, so a value left by
        // another test does not carry into this fabric.
        MatterNocChainIssuer.INSTANCE.setCats(null);
        device = MatterTestFabric.device().joinFabric(controller, 0x99);
        controller.getConnectedDevicePointer(0x99, new GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback() {
            @Override
            public void onDeviceConnected(long devicePointer) {
                pointer = devicePointer;
            }

            @Override
            public void onConnectionFailure(long nodeId, Exception error) {
                // A failed connection throws at once and fails setUp instead of leaving pointer at
                // 0.
                throw new AssertionError(error);
            }
        });
    }

    /**
     * Pair results are flattened to "first/second", e.g. Pair("uuid-1", "pid-1") is recorded as
     * "ok uuid-1/pid-1"; errors keep only their code.
     */
    private <T> IThingResultCallback<T> record() {
        return new IThingResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                results.add("ok " + (result instanceof Pair ? ((Pair<?, ?>) result).first + "/" + ((Pair<?, ?>) result).second : result));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                results.add("error " + errorCode);
            }
        };
    }

    /** The app's own node id comes first and is kept when twelve gateways fill the ACL; the caller's list stays as it was. */
    @Test
    public void writtenAclIsReadBack() {
        // A mutable copy, so the assertion two lines below catches any change
        // writeAccessControlAcl makes to the caller's list.
        ArrayList<Long> gateways = new ArrayList<>(Arrays.asList(0x101L, 0x102L));
        writeAndReadBack(gateways);
        assertEquals(Arrays.asList(0x101L, 0x102L), gateways);
        ArrayList<Long> twelve = new ArrayList<>();
        // 0x101 through 0x10C inclusive is twelve ids, 257 to 268.
        for (long id = 0x101; id <= 0x10C; id++) {
            twelve.add(id);
        }
        writeAndReadBack(twelve);
        // The first read gives one entry with privilege 5 whose subjects are the app's node id,
        // 257 and 258. After twelve gateways it reports three entries, the first holding the app
        // id then 257 to 259, so the app id is kept when the list is split.
        String app = MatterTestFabric.APP_NODE_ID + ", ";
        assertEquals(Arrays.asList("written", "1 5 [" + app + "257, 258]", "written", "3 5 [" + app + "257, 258, 259]"), results);
    }

    /**
     * Writes the ACL, then reads it straight from the AccessControlCluster on endpoint 0,
     * recording the entry count and only the first entry's privilege and subjects.
     */
    private void writeAndReadBack(ArrayList<Long> gateways) {
        MatterClustersOperate.writeAccessControlAcl(pointer, gateways, new ChipClusters.DefaultClusterCallback() {
            @Override
            public void onSuccess() {
                results.add("written");
            }

            @Override
            public void onError(Exception error) {
                results.add("error " + error);
            }
        });
        new ChipClusters.AccessControlCluster(pointer, 0).readAclAttribute(new ChipClusters.AccessControlCluster.AclAttributeCallback() {
            @Override
            public void onSuccess(List<ChipStructs.AccessControlClusterAccessControlEntryStruct> value) {
                results.add(value.size() + " " + value.get(0).privilege + " " + value.get(0).subjects);
            }

            @Override
            public void onError(Exception error) {
                results.add("error " + error);
            }
        });
    }

    @Test
    public void uuidAndPidReadOrFailWith3037() {
        device.set(0, MatterClustersOperate.THING_CLUSTER_ID, MatterClustersOperate.THING_UUID_ATTRIBUTE_ID, "uuid-1")
                .set(0, MatterClustersOperate.THING_CLUSTER_ID, MatterClustersOperate.THING_PID_ATTRIBUTE_ID, "pid-1");
        MatterClustersOperate.readThingUuidAndPid(pointer, record());
        // With the attributes cleared the read fails, and reading through pointer + 1000 fails
        // too; both are expected to report 3037.
        device.attributes.clear();
        MatterClustersOperate.readThingUuidAndPid(pointer, record());
        MatterClustersOperate.readThingUuidAndPid(pointer + 1000, record());
        assertEquals(Arrays.asList("ok uuid-1/pid-1", "error 3037", "error 3037"), results);
    }

    /** A read that fails as a whole (no session behind the pointer) reaches the caller, however many paths it asked for. */
    @Test
    public void failedMultiPathReadsReachTheCaller() {
        // Two paths on endpoint 0 of the same cluster, attributes 3 and 0x0A, so the read asks for
        // more than one path.
        ArrayList<ChipAttributePath> paths = new ArrayList<>(Arrays.asList(ChipAttributePath.newInstance(0, 0x28, 3), ChipAttributePath.newInstance(0, 0x28, 0x0A)));
        MatterClustersOperate.readAttributes(pointer + 1000, paths, true, new IThingDataCallback<NodeState>() {
            @Override
            public void onSuccess(NodeState result) {
                results.add("ok");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                results.add("error " + errorCode);
            }
        });
        // A NodeState built by hand whose descriptor parts list names endpoints 1 and 2, giving
        // readEndpointTypes endpoints to query through the pointer with no session.
        NodeState partsList = new NodeState();
        partsList.put(0, MatterClustersOperate.DESCRIPTOR_CLUSTER_ID, MatterClustersOperate.PARTS_LIST_ATTRIBUTE_ID, new ArrayList<>(Arrays.asList(1, 2)));
        MatterClustersOperate.readEndpointTypes(pointer + 1000, partsList.getEndpointState(0).getClusterState(MatterClustersOperate.DESCRIPTOR_CLUSTER_ID), 0, record());
        // Each failing call reports exactly one error, whatever the number of paths or endpoints
        // it covered.
        assertEquals(Arrays.asList("error 3037", "error 3037"), results);
    }
}
