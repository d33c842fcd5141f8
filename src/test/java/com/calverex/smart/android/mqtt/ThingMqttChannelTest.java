/*
 * Checks the device plugin's MQTT channel in both directions. A send to a device that MqttCloud
 * has a gateway handler for reports success, and the handler's reply, delivered with protocol 1,
 * reaches a listener registered for MQ_1_ConnectStatusChangeBean. A send to a device with no
 * handler reports an error code. Outcomes are stored in AtomicReferences and read with
 * MainThread.await, which idles the main looper until a value appears or 30 seconds pass.
 */
package com.calverex.smart.android.mqtt;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.device.confusebean.MQ_1_ConnectStatusChangeBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.testutil.MainThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import standin.mqtt.MqttCloud;

@RunWith(RobolectricTestRunner.class)
public class ThingMqttChannelTest {

    /** A message reaches the simulated gateway; its status report comes back as MQ_1 to the listeners. */
    @Test
    public void gatewayRoundTrip() throws Exception {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        AtomicReference<MQ_1_ConnectStatusChangeBean> status = new AtomicReference<>();
        // Registered before the send so the reply cannot arrive unheard; status::set keeps only
        // the latest bean.
        plugin.getThingSmartDeviceInstance().registerDeviceMqttListener(MQ_1_ConnectStatusChangeBean.class, status::set);
        // The handler copies the sent "online" value into its reply and uses the gateway's own id
        // as meshId, so the map passed to sendDeviceMqttMessage decides what the listener
        // receives.
        MqttCloud.registerGateway("mqGw", (devId, protocol, data) -> MqttCloud.deliver(devId, 1,
                new JSONObject().fluentPut("online", data.getIntValue("online")).fluentPut("devId", "mqSub").fluentPut("meshId", devId)));

        AtomicReference<String> sent = new AtomicReference<>();
        plugin.getMqttChannelInstance().sendDeviceMqttMessage("mqGw", Collections.singletonMap("online", 1), 22, callback(sent));
        assertEquals("sent", MainThread.await(sent));
        // Awaited separately because the reply comes through the listener, not through the send
        // callback.
        MQ_1_ConnectStatusChangeBean bean = MainThread.await(status);
        assertEquals(1, bean.a());
        assertEquals("mqSub", bean.b());
        assertEquals("mqGw", bean.c());
    }

    /** A device no simulated gateway answers for: the send fails. */
    @Test
    public void sendToUnreachableDeviceFails() throws Exception {
        AtomicReference<String> sent = new AtomicReference<>();
        PluginManager.service(IThingDevicePlugin.class).getMqttChannelInstance()
                .sendDeviceMqttMessage("mqNobody", Collections.emptyMap(), 22, callback(sent));
        assertEquals("MQTT_PUBLISH_FAILED", MainThread.await(sent));
    }

    /**
     * Success becomes "sent" and an error becomes its code, so one reference can hold either
     * outcome; the error message is dropped.
     */
    private static IResultCallback callback(AtomicReference<String> result) {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                result.set(code);
            }

            @Override
            public void onSuccess() {
                result.set("sent");
            }
        };
    }
}
