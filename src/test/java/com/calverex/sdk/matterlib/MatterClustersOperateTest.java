package com.calverex.sdk.matterlib;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import chip.devicecontroller.ChipClusters;
import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ChipStructs;
import chip.devicecontroller.GetConnectedDeviceCallbackJni;
import chip.devicecontroller.SimulatedDevice;

import com.calverex.sdk.matter.MatterTestFabric;
import com.calverex.sdk.matter.presenter.MatterNocChainIssuer;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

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
    private SimulatedDevice device;
    private long pointer;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ChipDeviceController controller = MatterTestFabric.start();
        MatterNocChainIssuer.INSTANCE.setCats(null);
        device = MatterTestFabric.device().joinFabric(controller, 0x99);
        controller.getConnectedDevicePointer(0x99, new GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback() {
            @Override
            public void onDeviceConnected(long devicePointer) {
                pointer = devicePointer;
            }

            @Override
            public void onConnectionFailure(long nodeId, Exception error) {
                throw new AssertionError(error);
            }
        });
    }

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

    @Test
    public void writtenAclIsReadBack() {
        ArrayList<Long> gateways = new ArrayList<>(Arrays.asList(0x101L, 0x102L));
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
        assertEquals(Arrays.asList("written", "1 5 [257, 258, " + MatterTestFabric.APP_NODE_ID + "]"), results);
    }

    @Test
    public void uuidAndPidReadOrFailWith3037() {
        device.set(0, MatterClustersOperate.THING_CLUSTER_ALT_ID, MatterClustersOperate.THING_UUID_ATTRIBUTE_ID, "uuid-1")
                .set(0, MatterClustersOperate.THING_CLUSTER_ALT_ID, MatterClustersOperate.THING_PID_ATTRIBUTE_ID, "pid-1");
        MatterClustersOperate.readThingUuidAndPid(pointer, record());
        device.attributes.clear();
        MatterClustersOperate.readThingUuidAndPid(pointer, record());
        MatterClustersOperate.readThingUuidAndPid(pointer + 1000, record());
        assertEquals(Arrays.asList("ok uuid-1/pid-1", "error 3037", "error 3037"), results);
    }
}
