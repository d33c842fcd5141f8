package com.calverex.smart.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.bean.CameraLinkLogBean;
import com.calverex.smart.camera.chaos.middleware.log.CameraLinkLogUtil;
import com.calverex.smart.camera.middleware.CameraHost;
import com.calverex.smart.camera.middleware.HeartbeatSession;
import com.calverex.smart.camera.middleware.HeartbeatTask;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;
import com.calverex.smart.ipc.panelmore.dialog.PIRDialog;
import com.calverex.smart.p2p.LocalThingP2P;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {

    @Test
    public void j03_linkLogUploadsItsMapAtItsLevel() {
        LocalThingP2P p2p = new LocalThingP2P();
        ThingIPCSdk.setP2P(p2p);
        Map<String, Object> logMap = new LinkedHashMap<>();
        logMap.put("step", "connect");
        logMap.put("cost", 120);
        CameraLinkLogUtil.sendCameraLinkLog(new CameraLinkLogBean(2, logMap));
        CameraLinkLogUtil.sendCameraLinkLog(null);
        ThingIPCSdk.setP2P(null);
        CameraLinkLogUtil.sendCameraLinkLog(new CameraLinkLogBean(2, logMap));

        assertEquals(1, p2p.uploadedLogs.size());
        assertEquals(2, (int) p2p.uploadedLogs.get(0).first);
        assertEquals("{\"step\":\"connect\",\"cost\":120}", p2p.uploadedLogs.get(0).second);
    }

    @Test
    public void j04_sessionBeatsUntilClosed() throws InterruptedException {
        List<Object> beats = new CopyOnWriteArrayList<>();
        List<String> logs = new CopyOnWriteArrayList<>();
        HeartbeatSession session = new HeartbeatSession("cam1",
                (event, data) -> { beats.add(event + data); return Unit.INSTANCE; },
                (tag, uid, message) -> { logs.add(uid + " " + message); return Unit.INSTANCE; }, 10);
        long deadline = System.currentTimeMillis() + 5000;
        while (beats.size() < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        session.closed = true;
        session.heartbeatThread.join(2000);

        assertFalse(session.heartbeatThread.isAlive());
        assertEquals(List.of("heartbeat1", "heartbeat2", "heartbeat3"), beats.subList(0, 3));
        assertEquals("cam1 heartbeat 1", logs.get(0));
        int counted = beats.size();
        Thread.sleep(30);
        assertEquals(counted, beats.size());
    }

    @Test
    public void j04_heartbeatTaskLogsAndRepostsEveryTenSeconds() {
        CameraHost host = new CameraHost("cam1");
        new HeartbeatTask(host).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        long heartbeats = ShadowLog.getLogs().stream().filter(log -> log.msg.equals("cam1: heartbeat")).count();
        assertEquals(3, heartbeats);
    }

    @Test
    public void j05_pirDialogShowsAndHandsItsViewHolderToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ViewHolder> holders = new ArrayList<>();
        PIRDialog dialog = new PIRDialog().setConvertListener((holder, baseDialog) -> {
            assertNotNull(baseDialog);
            holders.add(holder);
        });
        dialog.show(activity.getFragmentManager(), "pir");
        PIRDialog plain = new PIRDialog();
        plain.show(activity.getFragmentManager(), "plain");
        activity.getFragmentManager().executePendingTransactions();

        assertTrue(dialog.getDialog().isShowing());
        assertTrue(plain.getDialog().isShowing());
        assertEquals(1, holders.size());
        assertSame(dialog.getView(), holders.get(0).getConvertView());
    }
}
