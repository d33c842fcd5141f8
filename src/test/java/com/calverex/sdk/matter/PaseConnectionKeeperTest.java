/*
 * Checks PaseConnectionKeeper's timing by stepping Robolectric's main looper forward and counting
 * the reads the simulated device has logged. setUp builds the test fabric and stores 3840 in the
 * device's Thing discriminator attribute. It then opens a PASE session under id 0x78 and keeps
 * that session's commissioning pointer, which each test starts the keeper with.
 */
package com.calverex.sdk.matter;

import static org.junit.Assert.assertEquals;

import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.SimulatedDevice;

import com.calverex.sdk.matter.presenter.PaseConnectionKeeper;
import com.calverex.sdk.matterlib.MatterClustersOperate;
import com.calverex.sdk.matterlib.MatterControllerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** M14: the keeper reads the discriminator over the PASE session on its schedule, then stops. */
@RunWith(RobolectricTestRunner.class)
public class PaseConnectionKeeperTest {
    private SimulatedDevice device;
    private long pointer;

    @Before
    public void setUp() throws Exception {
        ChipDeviceController controller = MatterTestFabric.start();
        device = MatterTestFabric.device();
        device.set(0, MatterClustersOperate.THING_CLUSTER_ID, MatterClustersOperate.THING_DISCRIMINATOR_ATTRIBUTE_ID, 3840);
        controller.establishPaseConnection(0x78, device.address, device.port, device.setupPinCode);
        pointer = MatterControllerManager.getInstance().getCommissioningDevicePointer(0x78);
    }

    /**
     * Advances the main looper by millis and returns the device's total read count, so each call's
     * result includes the reads from earlier calls.
     */
    private int readsAfter(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        return device.reads.size();
    }

    @Test
    public void readsTwiceThenStops() {
        PaseConnectionKeeper.INSTANCE.startKeeper(pointer);
        // The first read comes at exactly 10 000 ms: 9 999 ms gives 0 and one more millisecond
        // gives 1. At 17 500 ms the second read has come.
        assertEquals(0, readsAfter(9_999));
        assertEquals(1, readsAfter(1));
        assertEquals(2, readsAfter(7_500));
        // A further minute brings no third read, so the keeper stops after two.
        assertEquals(2, readsAfter(Duration.ofMinutes(1).toMillis()));
    }

    @Test
    public void stoppedKeeperReadsNothing() {
        PaseConnectionKeeper.INSTANCE.startKeeper(pointer);
        // stopKeeper, called before the looper runs, cancels even the first read.
        PaseConnectionKeeper.INSTANCE.stopKeeper();
        assertEquals(0, readsAfter(Duration.ofMinutes(1).toMillis()));
    }
}
