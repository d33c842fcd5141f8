/*
 * Checks requests that go through the network Business layer against CloudApiServer, which is
 * started before each test. The card test seeds devices directly into the server's device map,
 * then expects a parsed IntelResult delivered on the main thread. The failure test expects error
 * codes taken straight from the server. Every outcome is stored in an AtomicReference and awaited
 * with MainThread.await.
 */
package com.calverex.smart.intelligence_bridge.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.intelligence.api.bean.IntelResult;
import com.calverex.smart.testutil.MainThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import standin.cloud.CloudApiServer;

@RunWith(RobolectricTestRunner.class)
public class IntelligenceBusinessTest {

    @Before
    public void startCloud() throws Exception {
        CloudApiServer.start();
    }

    /** J14: the card request reaches the cloud, the result is parsed and handed over on the main thread. */
    @Test
    public void getCardInfo() throws Exception {
        // The home id is stored as the string "71" while getCardInfo takes the number 71; both
        // devices must still be matched to that home.
        seed("cardOn", "71", true);
        seed("cardOff", "71", false);
        AtomicReference<IntelResult> result = new AtomicReference<>();
        // onFailure stores nothing, so a failed request leaves result null after the 30-second
        // wait and the test then fails on cards.homeId.
        new IntelligenceBusiness().getCardInfo(71, "30.25", "120.16", "kit-2", null, new Business.ResultListener<IntelResult>() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }

            @Override
            public void onSuccess(IntelResult intelResult) {
                // The listener must be called on the main looper, not on the thread that made the
                // request.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                result.set(intelResult);
            }
        });
        IntelResult cards = MainThread.await(result);
        assertEquals(71, cards.homeId);
        // The first card holds both devices in no fixed order, hence the set; the second holds
        // only the device seeded online.
        assertEquals(Set.of("cardOn", "cardOff"), new HashSet<>(cards.cards.get(0).getJSONArray("devIds").toJavaList(String.class)));
        assertEquals(List.of("cardOn"), cards.cards.get(1).getJSONArray("devIds").toJavaList(String.class));
        // The latitude sent with the request is expected back in the weather object.
        assertEquals("30.25", cards.weather.getString("lat"));
    }

    /** An unknown API and a request missing its field both come back as failures with the cloud's code. */
    @Test
    public void unknownApiAndBadInputFail() throws Exception {
        assertEquals("API_NOT_FOUND", failure(new ApiParams("m.no.such.api", "1.0")));
        // The API exists but the request lacks a field it requires, so the failure comes from
        // validation rather than lookup.
        assertEquals("PARAM_ILLEGAL", failure(new ApiParams("thing.m.device.get", "1.0")));
    }

    private static String failure(ApiParams params) throws InterruptedException {
        AtomicReference<String> code = new AtomicReference<>();
        new Business().asyncRequest(params, JSONObject.class, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                code.set(errorCode);
            }

            @Override
            public void onSuccess(JSONObject result) {
                // An unexpected success is recorded as "success", so the equality check fails at
                // once instead of waiting out the timeout.
                code.set("success");
            }
        });
        return MainThread.await(code);
    }

    /**
     * Package-private so other tests in this package can seed devices the same way; an entry
     * already under the same devId is overwritten.
     */
    static void seed(String devId, String homeId, boolean online) {
        JSONObject device = new JSONObject();
        device.put("devId", devId);
        device.put("ownerId", homeId);
        device.put("cloudOnline", online);
        CloudApiServer.DEVICES.put(devId, device);
    }
}
