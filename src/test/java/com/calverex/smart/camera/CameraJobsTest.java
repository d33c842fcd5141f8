/*
 * Exercises camera-side pieces one at a time: panel routing, link-log upload, two heartbeat
 * mechanisms, the PIR dialog and OTA statistics. Most tests read results from process-wide objects
 * rather than return values: the P2P object from ThingIPCSdk, services looked up through
 * MicroContext, the OTALogRecorder singleton and CloudApiServer. Time-based checks either poll
 * real time with a deadline or advance the main looper's clock with idleFor.
 */
package com.calverex.smart.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.bean.CameraLinkLogBean;
import com.calverex.smart.camera.blackpanel.BlackPanelApp;
import com.calverex.smart.camera.blackpanel.activity.CameraPanelActivity;
import com.calverex.smart.camera.chaos.middleware.log.CameraLinkLogUtil;
import com.calverex.smart.camera.middleware.CameraHost;
import com.calverex.smart.camera.middleware.HeartbeatSession;
import com.calverex.smart.camera.middleware.HeartbeatTask;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;
import com.calverex.smart.ipc.panel.api.AbsCameraPanelService;
import com.calverex.smart.ipc.panelmore.dialog.PIRDialog;
import com.calverex.smart.ota.ui.kit.stat.OTALogRecorder;
import com.calverex.smart.p2p.LocalThingP2P;
import com.calverex.smart.statapi.LocalStatService;
import com.calverex.smart.statapi.StatService;
import com.calverex.smart.testutil.CloudDevices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import standin.cloud.CloudApiServer;

@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {

    @Test
    public void j02_routeOpensThePanelForCameraPanel2AndTellsTheRegisteredService() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle params = new Bundle();
        params.putString("devId", "cam1");
        // With no AbsCameraPanelService registered, routing camera_panel_2 starts
        // CameraPanelActivity for a result, copying devId and passing request code 7 through
        // unchanged.
        new BlackPanelApp().route(activity, "camera_panel_2", params, 7);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraPanelActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("cam1", started.intent.getStringExtra("devId"));
        assertEquals(7, started.requestCode);

        List<String> entered = new ArrayList<>();
        // Once a service is registered, every route also calls enterPanel, so the entered list
        // records each action in the order it was routed.
        MicroContext.getServiceManager().registerService(AbsCameraPanelService.class.getName(), new AbsCameraPanelService() {
            @Override
            public void enterPanel(String action, Bundle panelParams) {
                entered.add(action + " " + panelParams.getString("devId"));
            }
        });
        new BlackPanelApp().route(activity, "camera_playback", params, 7);
        // camera_playback is expected to reach the service without starting any activity, whereas
        // camera_panel_2 still starts one.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        new BlackPanelApp().route(activity, "camera_panel_2", params, 7);
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(List.of("camera_playback cam1", "camera_panel_2 cam1"), entered);
    }

    @Test
    public void j03_linkLogUploadsItsMapAtItsLevel() {
        LocalThingP2P p2p = (LocalThingP2P) ThingIPCSdk.getP2P();
        // A LinkedHashMap keeps insertion order, which the exact JSON string compared below
        // depends on: "step" before "cost".
        Map<String, Object> logMap = new LinkedHashMap<>();
        logMap.put("step", "connect");
        logMap.put("cost", 120);
        CameraLinkLogUtil.sendCameraLinkLog(new CameraLinkLogBean(2, logMap));
        // A null bean is expected to upload nothing, so the count stays at one.
        CameraLinkLogUtil.sendCameraLinkLog(null);

        assertEquals(1, p2p.uploadedLogs.size());
        assertEquals(2, (int) p2p.uploadedLogs.get(0).first);
        assertEquals("{\"step\":\"connect\",\"cost\":120}", p2p.uploadedLogs.get(0).second);
    }

    @Test
    public void j04_sessionBeatsUntilClosed() throws InterruptedException {
        List<Object> beats = new CopyOnWriteArrayList<>();
        List<String> logs = new CopyOnWriteArrayList<>();
        // The event callback concatenates event and data, so the first beats read heartbeat1,
        // heartbeat2, heartbeat3; returning Unit.INSTANCE satisfies the Kotlin function types.
        HeartbeatSession session = new HeartbeatSession("cam1",
                (event, data) -> { beats.add(event + data); return Unit.INSTANCE; },
                (tag, uid, message) -> { logs.add(uid + " " + message); return Unit.INSTANCE; }, 10);
        // Polls for up to 5 seconds until three beats exist instead of sleeping a fixed time,
        // which keeps fast runs short and slow machines passing.
        long deadline = System.currentTimeMillis() + 5000;
        while (beats.size() < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        // Setting closed is the only stop signal used here; the thread is expected to notice it
        // and end within the 2-second join.
        session.closed = true;
        session.heartbeatThread.join(2000);

        assertFalse(session.heartbeatThread.isAlive());
        assertEquals(List.of("heartbeat1", "heartbeat2", "heartbeat3"), beats.subList(0, 3));
        assertEquals("cam1 heartbeat 1", logs.get(0));
    }

    @Test
    public void j04_heartbeatTaskLogsAndRepostsEveryTenSeconds() {
        CameraHost host = new CameraHost("cam1");
        new HeartbeatTask(host).run();
        // Advancing the main looper 20 seconds is expected to yield three log lines: the direct
        // run at 0 s plus reposts at 10 s and 20 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        long heartbeats = ShadowLog.getLogs().stream().filter(log -> log.msg.equals("cam1: heartbeat")).count();
        assertEquals(3, heartbeats);
    }

    @Test
    public void j05_pirDialogShowsAndHandsItsViewHolderToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ViewHolder> holders = new ArrayList<>();
        // Only this dialog gets a convert listener; plain shows that a dialog without one still
        // displays.
        PIRDialog dialog = new PIRDialog().setConvertListener((holder, baseDialog) -> {
            assertNotNull(baseDialog);
            holders.add(holder);
        });
        dialog.show(activity.getFragmentManager(), "pir");
        PIRDialog plain = new PIRDialog();
        plain.show(activity.getFragmentManager(), "plain");
        // show only schedules fragment transactions; executing them here creates both dialogs
        // before getDialog is read.
        activity.getFragmentManager().executePendingTransactions();

        assertTrue(dialog.getDialog().isShowing());
        assertTrue(plain.getDialog().isShowing());
        assertEquals(1, holders.size());
        // The holder handed to the listener wraps the dialog's own content view.
        assertSame(dialog.getView(), holders.get(0).getConvertView());
    }

    @Test
    public void j06_otaStatusEventsCarryDeviceProductAndDuration() throws Exception {
        LocalStatService stat = (LocalStatService) MicroContext.getService(StatService.class.getName());
        CloudApiServer.start();
        // Fetching ota1 into the device cache with productId pid1 lets the recorder fill in the
        // pid field of its events.
        CloudDevices.fetch(new JSONObject().fluentPut("devId", "ota1").fluentPut("ownerId", "72").fluentPut("productId", "pid1"));

        OTALogRecorder recorder = OTALogRecorder.getInstance();
        for (int status : new int[]{3, 4, 7}) {
            // The start time is set 125,400 ms before now, so each event carries duration 125,
            // that is, 125.4 seconds expressed in whole seconds.
            recorder.setStartTime("ota1", System.currentTimeMillis() - 125400);
            recorder.recordOtaStatus("ota1", status);
        }
        // A repeat of status 3 without a new start time is expected to record nothing; the
        // expected list has no entry for it.
        recorder.recordOtaStatus("ota1", 3);
        recorder.setStartTime("unknown", 1);
        // For a device missing from the cache, status 4 is still expected to produce its event,
        // but with an empty field map.
        recorder.recordOtaStatus("unknown", 4);
        // Plain events land in the channels list, not in events.
        recorder.recordOtaEvent("ota_channel");
        recorder.recordOtaEventWithArgs("ota_event", Map.of("step", 2));

        Map<String, Object> fields = Map.of("devid", "ota1", "pid", "pid1", "duration", 125);
        assertEquals(List.of(Pair.create("facd282afba47b1ba81f15549d4b0d86", fields),
                Pair.create("07a9db555c9ec73d3839b5b6ad976c77", fields), Pair.create("db321a2ba598ffa10d2f209eb2fc54a4", fields),
                Pair.create("07a9db555c9ec73d3839b5b6ad976c77", Map.of()), Pair.create("ota_event", Map.of("step", 2))), stat.events);
        assertEquals(List.of("ota_channel"), stat.channels);
    }
}
