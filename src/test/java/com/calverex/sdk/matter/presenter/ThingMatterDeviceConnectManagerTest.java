package com.calverex.sdk.matter.presenter;

import static com.calverex.sdk.matterlib.OperationalNetwork.answerResolve;
import static com.calverex.smart.testutil.MainThread.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.SimulatedDevice;

import com.calverex.sdk.matter.MatterTestFabric;
import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.sdk.matterlib.HighQualityDeviceConnectionManager;
import com.calverex.sdk.matterlib.MatterCommonUtil;
import com.calverex.sdk.matterlib.MatterDeviceCacheManager;
import com.calverex.sdk.matterlib.OperationalNetwork;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.interior.event.DeviceUpdateEventModel;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.sdk.api.IMatterConnectedCallback;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

@RunWith(RobolectricTestRunner.class)
public class ThingMatterDeviceConnectManagerTest {
    /**
     * A process-wide singleton: notices can come for devices of other tests, hence the devIds
     * filter.
     */
    private final ThingMatterDeviceConnectManager manager = ThingMatterDeviceConnectManager.INSTANCE;
    /**
     * Notices arrive on pool threads, so the list must take concurrent adds and keep their order.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final Set<String> devIds = new CopyOnWriteArraySet<>();
    private ChipDeviceController controller;
    private ActivityController<Activity> activity;

    @Before
    public void setUp() throws Exception {
        controller = MatterTestFabric.start();
        OperationalNetwork.start();
        // Only this test's devices: notices of earlier tests' devices may still be on their way.
        manager.registerMatterOnlineListener((devId, online) -> {
            if (devIds.contains(devId)) {
                events.add(devId + (online ? " online" : " offline"));
            }
        });
    }

    /** A device on the home fabric as node nodeId, recorded as FabricInfoManager records it; returns its operational name. */
    private String record(String devId, SimulatedDevice device, long nodeId) {
        // Added before the device joins, so the listener already counts its first notice.
        devIds.add(devId);
        device.joinFabric(controller, nodeId);
        ThingMatterDeviceBean bean = new ThingMatterDeviceBean();
        bean.setDevId(devId);
        bean.setFabricId(MatterTestFabric.FABRIC_ID);
        bean.setNodeId(nodeId);
        MatterDeviceCacheManager.getInstance().addMatterDevice(bean);
        String name = MatterCommonUtil.formatUuid(controller.getCompressedFabricId(), nodeId);
        manager.addOperationalDevice(name, devId);
        return name;
    }

    /** An hour later, the app's first activity starts: it comes to the foreground. */
    private void foreground() {
        // An hour passes, so a foreground pass runs. After one second, as at 456, none runs.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        activity = Robolectric.buildActivity(Activity.class).setup();
    }

    /**
     * Records "devId connected" or "devId " plus the failure message.
     */
    private static IMatterConnectedCallback record(List<String> results) {
        return new IMatterConnectedCallback() {
            @Override
            public void onDeviceConnected(String devId) {
                results.add(devId + " connected");
            }

            @Override
            public void onConnectionFailure(String devId, String message) {
                results.add(devId + " " + message);
            }
        };
    }

    /** M10: resolved, connected and reported online; offline once its session is lost; back through the high-quality queue when it advertises. */
    @Test
    public void resolvesConnectsAndReconnects() throws Exception {
        SimulatedDevice device = MatterTestFabric.device();
        String name = record("m10Dev", device, 0x99);
        manager.resolveAllDevice();
        answerResolve(name, true);
        until(() -> events.size() == 1);
        assertEquals(List.of("m10Dev online"), events);
        assertTrue(manager.isOnline(name));
        // The online notice can come before the high-quality queue has let the device go; it takes it only once.
        until(() -> !HighQualityDeviceConnectionManager.getInstance().hasDevices());

        // Unreachable, then foregrounded: the pass finds the session lost and reports offline.
        device.reachable = false;
        foreground();
        until(() -> events.size() == 2);
        assertFalse(manager.isOnline(name));

        device.reachable = true;
        OperationalNetwork.advertise(name);
        // The app goes to the background and is back a second later (no foreground pass): the queue still connects it.
        activity.stop();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity = Robolectric.buildActivity(Activity.class).setup();
        // Without a foreground pass, only this queued connect brings the device back.
        HighQualityDeviceConnectionManager.getInstance().addDevice(name);
        until(() -> events.size() == 3);
        assertEquals(List.of("m10Dev online", "m10Dev offline", "m10Dev online"), events);
    }

    /** Unknown device, no controller for the fabric, unreachable node; a failed high-quality connect is retried through a resolve. */
    @Test
    public void connectionFailures() throws Exception {
        List<String> results = new CopyOnWriteArrayList<>();
        // Not in the device cache.
        manager.connect("m10None", record(results));
        // Fabric 0x77 has no controller, so the failure comes with code 3028.
        manager.getConnectedDevicePointer(0x77, 1, new ConnectedDeviceCallback() {
            @Override
            public void onConnectionFailure(long errorCode, String error) {
                results.add(errorCode + " " + error);
            }

            @Override
            public void onDeviceConnected(long devicePointer) {
                results.add("connected");
            }
        });
        SimulatedDevice device = MatterTestFabric.device();
        String name = record("m10Down", device, 0x9A);
        device.reachable = false;
        // Only this failure is awaited; the first two are recorded before it, as the index asserts
        // show.
        manager.connect("m10Down", record(results));
        until(() -> results.size() == 3);
        assertEquals("m10None Matter device is not initialized.", results.get(0));
        assertEquals("3028 DeviceController not initialized.", results.get(1));
        assertTrue(results.get(2), results.get(2).startsWith("m10Down CHIP Error 0x00000032"));

        // The failed connect asks for one resolve. The device was never online, so no notice goes
        // out.
        HighQualityDeviceConnectionManager.getInstance().addDevice(name);
        until(() -> OperationalNetwork.resolveRequests(name) == 1);
        assertEquals(1, OperationalNetwork.resolveRequests(name));
        assertEquals(List.of(), events);
    }

    /** Off Wi-Fi the connected device goes offline; back on Wi-Fi every device without a session is resolved, one after the other. */
    @Test
    public void networkOffAndBackResolvesEveryDevice() throws Exception {
        String first = record("m10A", MatterTestFabric.device(), 0xA1);
        manager.resolveAllDevice();
        answerResolve(first, true);
        until(() -> events.size() == 1);
        until(() -> !HighQualityDeviceConnectionManager.getInstance().hasDevices());
        // Recorded but never connected: it has no session when Wi-Fi returns.
        String second = record("m10B", MatterTestFabric.device(), 0xA2);
        OperationalNetwork.wifi(false);
        until(() -> events.size() == 2);
        assertFalse(manager.isOnline(first));

        OperationalNetwork.wifi(true);
        until(() -> OperationalNetwork.resolveRequests(first) + OperationalNetwork.resolveRequests(second) == 2);
        // first at 2 means it was asked first. Answers go in the order asked, since the next
        // resolve starts after the previous one is answered.
        if (OperationalNetwork.resolveRequests(first) == 2) {
            answerResolve(first, true);
            answerResolve(second, false);
        } else {
            answerResolve(second, false);
            answerResolve(first, true);
        }
        until(() -> events.size() == 3);
        assertEquals(List.of("m10A online", "m10A offline", "m10A online"), events);
    }

    /** Callers that name the device by its id (isOnline, disconnect); a deleted third-party device loses its connection and our fabric. */
    @Test
    public void deviceIdCallersAndDeletedDevice() throws Exception {
        SimulatedDevice device = MatterTestFabric.device();
        String name = record("m10C", device, 0xC1);
        // accessType 2 is what makes the deletion below remove our fabric from the device.
        MatterDeviceCacheManager.getInstance().getMatterDeviceBean("m10C").setAccessType(2);
        List<String> results = new CopyOnWriteArrayList<>();
        manager.connect("m10C", record(results));
        until(() -> events.size() == 1);
        assertTrue(manager.isOnline("m10C"));
        // isOnline turns false at once; the offline notice comes later.
        manager.disconnect("m10C");
        assertFalse(manager.isOnline(name));
        until(() -> events.size() == 2);

        manager.connect("m10C", record(results));
        // Notices go out on a pool of threads: the online one is heard before the deletion sends the offline one.
        until(() -> events.size() == 3);
        // This update event is taken as the device's deletion.
        ThingBaseSdk.getEventBus().post(new DeviceUpdateEventModel("m10C", 1));
        until(() -> device.fabrics.isEmpty());
        assertTrue(device.fabrics.isEmpty());
        assertFalse(manager.isOnline(name));
        until(() -> events.size() == 4);
        assertEquals(List.of("m10C online", "m10C offline", "m10C online", "m10C offline"), events);
    }

    /** A node connected before its device is recorded (as commissioning connects it) is let go by its operational name. */
    @Test
    public void disconnectByOperationalName() throws Exception {
        MatterTestFabric.device().joinFabric(controller, 0xE1);
        String name = MatterCommonUtil.formatUuid(controller.getCompressedFabricId(), 0xE1);
        // A null callback is allowed. The node is in no cache here, so only its operational name
        // can let it go.
        manager.getConnectedDevicePointer(MatterTestFabric.FABRIC_ID, 0xE1, null);
        until(() -> manager.isOnline(name));
        assertTrue(manager.isOnline(name));
        manager.disconnect(name);
        assertFalse(manager.isOnline(name));
    }

    /** Holds the connect thread from when started opens until go opens, as a slow connect does. */
    private static void slowConnect(CountDownLatch started, CountDownLatch go) {
        // Holds the single connect thread. Tasks queued after this one wait until go opens.
        ThingExecutor.getInstance().executeSingleThread(() -> {
            started.countDown();
            try {
                go.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }

    /** A device queued while the high-quality chain connects its second one joins that chain: the second is tried once, so resolved once. */
    @Test
    public void deviceQueuedDuringChainJoinsIt() throws Exception {
        String first = record("m10D", MatterTestFabric.device(), 0xD1);
        SimulatedDevice down = MatterTestFabric.device();
        String second = record("m10E", down, 0xD2);
        down.reachable = false;
        String third = record("m10F", MatterTestFabric.device(), 0xD3);
        HighQualityDeviceConnectionManager queue = HighQualityDeviceConnectionManager.getInstance();
        CountDownLatch firstHeld = new CountDownLatch(1), firstGo = new CountDownLatch(1);
        CountDownLatch secondHeld = new CountDownLatch(1), secondGo = new CountDownLatch(1);
        slowConnect(firstHeld, firstGo);
        queue.addDevice(first);
        queue.addDevice(second);
        // Queued after both devices. When secondHeld opens, the single thread has moved past the
        // first device, and the chain still has the second to do.
        slowConnect(secondHeld, secondGo);
        firstGo.countDown();
        secondHeld.await();
        // Added while the chain is busy, so it joins the chain instead of starting another.
        queue.addDevice(third);
        secondGo.countDown();
        until(() -> !queue.hasDevices() && OperationalNetwork.resolveRequests(second) > 0);
        // An empty task on the same single thread runs only after everything queued before it. A
        // late, second resolve of the unreachable device would therefore be counted.
        CountDownLatch done = new CountDownLatch(1);
        ThingExecutor.getInstance().executeSingleThread(done::countDown);
        done.await();
        assertEquals(1, OperationalNetwork.resolveRequests(second));
    }
}
