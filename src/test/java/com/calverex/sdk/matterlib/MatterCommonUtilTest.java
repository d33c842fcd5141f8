package com.calverex.sdk.matterlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.testutil.CloudCall;
import com.calverex.sdk.matter.discover.bean.DiscoveryBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.bean.UuidInfo;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudApiServer;

/** M17: MatterCommonUtil's formats and checks. */
@RunWith(RobolectricTestRunner.class)
public class MatterCommonUtilTest {

    @Test
    public void formatsAndDiscoveryChecks() {
        // Each half is sixteen uppercase hex digits, zero-padded: 0x1A gives ...001A and 255 gives
        // ...00FF.
        assertEquals("000000000000001A-00000000000000FF", MatterCommonUtil.formatUuid(0x1A, 255));
        // -1 is printed as sixteen F's, as an unsigned 64-bit value with no minus sign.
        assertEquals("FFFFFFFFFFFFFFFF-0000000000000000", MatterCommonUtil.formatUuid(-1, 0));
        assertEquals("00000000000000FF", MatterCommonUtil.formatNodeId(255));
        assertEquals(12, MatterCommonUtil.parseLongOrDefault("12", 5));
        // Both a non-numeric string and null fall back to the default.
        assertEquals(5, MatterCommonUtil.parseLongOrDefault("x", 5));
        assertEquals(5, MatterCommonUtil.parseLongOrDefault(null, 5));

        DiscoveryResult result = new DiscoveryResult();
        result.discoveryType = DiscoveryResult.DiscoveryType.MDNS;
        result.mdnsResult = new MatterDiscoveryInfo();
        result.mdnsResult.thingActive = true;
        result.mdnsResult.uuidInfo = new UuidInfo();
        result.thingActive = true;
        result.isThingMatter = true;
        assertTrue(MatterCommonUtil.isMdnsThingMatter(result));
        assertFalse(MatterCommonUtil.isNodeIdReused(true, result.mdnsResult));
        assertFalse(MatterCommonUtil.isBleGatewayOrNodeReused(result));
        // Only after nodeIdReuseFlag is set does isNodeIdReused turn true, and then only when its
        // first argument is true; isBleGatewayOrNodeReused follows the same flag.
        result.mdnsResult.uuidInfo.nodeIdReuseFlag = true;
        assertTrue(MatterCommonUtil.isNodeIdReused(true, result.mdnsResult));
        assertFalse(MatterCommonUtil.isNodeIdReused(false, result.mdnsResult));
        assertTrue(MatterCommonUtil.isBleGatewayOrNodeReused(result));
    }

    /** The saved gateway of the home decides alone; without one, any LAN-online gateway of the home counts. */
    @Test
    public void threadGatewayAvailability() throws Exception {
        CloudApiServer.start();
        gateway("gwSaved", false);
        gateway("gwOther", true);
        DiscoveryBean thread = new DiscoveryBean();
        thread.setThingMatter(true);
        thread.setDeviceType(MatterDeviceTypeEnum.THREAD);

        // gwSaved is offline on the LAN, so naming it gives true even though gwOther is online;
        // with no saved id, the online gwOther makes it false.
        assertTrue(MatterCommonUtil.isThreadGatewayUnavailable("gwSaved", 8, thread));
        assertFalse(MatterCommonUtil.isThreadGatewayUnavailable(null, 8, thread));
        // Home 9 has no gateways at all, and the saved id still gives true.
        assertTrue(MatterCommonUtil.isThreadGatewayUnavailable("gwSaved", 9, thread));
        thread.setDeviceType(MatterDeviceTypeEnum.WIFI);
        // The same home with a Wi-Fi device gives false, so the gateway rule applies to Thread
        // devices.
        assertFalse(MatterCommonUtil.isThreadGatewayUnavailable(null, 9, thread));
    }

    private static void gateway(String devId, boolean lanOnline) throws InterruptedException {
        // ownerId is the string "8" for home 8; communicationOnline.LAN sets whether the gateway
        // counts as online on the LAN.
        CloudApiServer.DEVICES.put(devId, new JSONObject().fluentPut("devId", devId).fluentPut("ownerId", "8").fluentPut("matter", true)
                .fluentPut("protocolAttribute", 1).fluentPut("communicationOnline", new JSONObject().fluentPut("LAN", lanOnline)));
        // awaitData blocks until queryDev answers, so the gateway is loaded before the next step.
        CloudCall.<DeviceBean>awaitData(callback -> PluginManager.service(IThingDevicePlugin.class)
                .getThingSmartDeviceInstance().queryDev(8, devId, callback));
    }
}
