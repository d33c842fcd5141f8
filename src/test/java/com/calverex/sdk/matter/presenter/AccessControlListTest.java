/*
 * Runs FabricInfoManager.writeAccessControlList against CloudApiServer and simulated devices.
 * write returns the CloudCall outcome, which the asserts show is true on success and "error
 * <code>" on failure. The first test checks how the cloud's subject list is cut to fit the device.
 * The second test walks the error codes, each step undoing one condition so that the next check is
 * reached.
 */
package com.calverex.sdk.matter.presenter;

import static org.junit.Assert.assertEquals;

import chip.devicecontroller.ChipStructs;
import chip.devicecontroller.SimulatedDevice;

import com.calverex.smart.sdk.bean.OpenFabricInfo;
import com.calverex.smart.testutil.CloudCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.cloud.CloudApiServer;

@RunWith(RobolectricTestRunner.class)
public class AccessControlListTest {

    private static Object write(String devId) throws Exception {
        return CloudCall.<Boolean>outcome(answer -> FabricInfoManager.getInstance().writeAccessControlList(devId, answer));
    }

    /** M09: the cloud's node ids are written to the device (3 entries of 4 at most), read back and reported. */
    @Test
    public void aclWrittenAndReported() throws Exception {
        OpenFabricInfo info = FabricHome.start(7101);
        SimulatedDevice device = FabricHome.device("aclDev", 7101, 0x41, null, true);
        FabricHome.connect("aclDev");
        // Fourteen subjects: the app's own node, then 0x101 through 0x10D.
        List<Long> subjects = new ArrayList<>(Arrays.asList(info.nodeId, 0x101L, 0x102L, 0x103L, 0x104L, 0x105L, 0x106L,
                0x107L, 0x108L, 0x109L, 0x10AL, 0x10BL, 0x10CL, 0x10DL));
        CloudApiServer.ACL_SUBJECTS.put("aclDev", subjects);

        assertEquals(true, write("aclDev"));
        List<ChipStructs.AccessControlClusterAccessControlEntryStruct> acl = device.aclOf(1);
        // Only 12 subjects fit, as 3 entries of 4. The third entry holds indices 8 to 11, which is
        // subjects.subList(8, 12).
        assertEquals(3, acl.size());
        assertEquals(subjects.subList(8, 12), acl.get(2).subjects);
        // After the write, the cloud's list for the device holds exactly the first 12 subjects.
        assertEquals(subjects.subList(0, 12), CloudApiServer.ACL_SUBJECTS.get("aclDev"));
    }

    /** Unknown device 3023, not connected 3027, empty cloud list 3024, cloud error as is, no access 3037, refused write 3025. */
    @Test
    public void aclChainErrorCodes() throws Exception {
        OpenFabricInfo info = FabricHome.start(7102);
        SimulatedDevice device = FabricHome.device("aclErr", 7102, 0x42, null, true);
        // The unknown device fails before any connection is needed.
        assertEquals("error 3023", write("noSuchDevice"));
        FabricHome.connect("aclErr");
        CloudApiServer.ACL_SUBJECTS.remove("aclErr");
        assertEquals("error 3024", write("aclErr"));

        CloudApiServer.ACL_SUBJECTS.put("aclErr", new ArrayList<>(Arrays.asList(info.nodeId, 0x201L)));
        // With zero entries allowed per fabric, the device refuses the write.
        device.entriesPerFabric = 0;
        assertEquals("error 3025", write("aclErr"));
        // With the ACL emptied, 3037 is reported in place of 3025, so the access check comes
        // before the write.
        device.acl.clear();
        assertEquals("error 3037", write("aclErr"));
        // With the device gone from the cloud, the cloud's own code comes back unchanged.
        CloudApiServer.DEVICES.remove("aclErr");
        assertEquals("error DEVICE_NOT_EXIST", write("aclErr"));
        // An unreachable device, reconnected, gives 3027.
        device.reachable = false;
        FabricHome.connect("aclErr");
        assertEquals("error 3027", write("aclErr"));
    }
}
