/*
 * Checks that TimerUtils.Companion.isSupportBleAlarm decides BLE alarm support from a device's
 * bluetoothCapability string once that device has been fetched. Each test starts CloudApiServer
 * first, then the fetch helper builds a device JSON with owner 72 and hands it to
 * CloudDevices.fetch before any check runs.
 */
package com.calverex.smart.timer.manager.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.testutil.CloudDevices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudApiServer;

@RunWith(RobolectricTestRunner.class)
public class TimerUtilsTest {

    @Before
    public void startCloud() throws Exception {
        CloudApiServer.start();
    }

    /** J15: a device fetched from the cloud with capability bit 5 set supports BLE alarms. */
    @Test
    public void bleAlarmFromCapabilityBit5() throws Exception {
        // 32 is 1 << 5, so bit 5 is the only bit set.
        fetch("bleAlarm", "32");
        assertTrue(TimerUtils.Companion.isSupportBleAlarm("bleAlarm"));
    }

    /** Bit 5 clear, no biz props, a device not in the cache and an empty id all answer false. */
    @Test
    public void otherDevicesDoNotSupportBleAlarm() throws Exception {
        // 31 sets bits 0 through 4 and leaves bit 5 clear.
        fetch("bleNoBit5", "31");
        // A null capability leaves out deviceBizPropBean entirely.
        fetch("bleNoProps", null);
        assertFalse(TimerUtils.Companion.isSupportBleAlarm("bleNoBit5"));
        assertFalse(TimerUtils.Companion.isSupportBleAlarm("bleNoProps"));
        // bleUnknown is never fetched, so it has no cache entry.
        assertFalse(TimerUtils.Companion.isSupportBleAlarm("bleUnknown"));
        assertFalse(TimerUtils.Companion.isSupportBleAlarm(""));
    }

    private static void fetch(String devId, String capability) throws InterruptedException {
        JSONObject device = new JSONObject();
        device.put("devId", devId);
        device.put("ownerId", "72");
        if (capability != null) {
            device.put("deviceBizPropBean", new JSONObject().fluentPut("bluetoothCapability", capability));
        }
        CloudDevices.fetch(device);
    }
}
