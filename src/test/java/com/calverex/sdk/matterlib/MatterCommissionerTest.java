package com.calverex.sdk.matterlib;

import static org.junit.Assert.assertEquals;

import chip.devicecontroller.SimulatedDevice;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.sdk.bean.CommissioningParameters;
import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudApiServer;

@RunWith(RobolectricTestRunner.class)
public class MatterCommissionerTest {
    private MatterHome home;

    @Before
    public void setUp() throws Exception {
        home = new MatterHome();
        CloudApiServer.PRODUCTS.put(MatterHome.VID + ":" + MatterHome.PID, new JSONObject().fluentPut("productId", "thirdPid"));
    }

    /** M05, third-party device found on the network: commissioned by address, activated in the cloud. */
    @Test
    public void thirdPartyOnNetwork() throws Exception {
        SimulatedDevice device = MatterHome.device(SimulatedDevice.WIFI, null);
        CommissioningParameters params = MatterHome.connected(device, ConnectResult.DiscoveryType.MDNS, MatterDeviceTypeEnum.WIFI, false, null);
        MatterHome.Outcomes outcomes = new MatterHome.Outcomes();
        new MatterCommissioner(params, outcomes).commissionDevice();
        String outcome = outcomes.single();
        assertEquals("success:" + lastDevice("thirdPid"), outcome);
    }

    private static String lastDevice(String productId) {
        String found = null;
        for (JSONObject device : CloudApiServer.DEVICES.values()) {
            if (productId.equals(device.getString("productId"))) {
                found = device.getString("devId");
            }
        }
        return found;
    }
}
