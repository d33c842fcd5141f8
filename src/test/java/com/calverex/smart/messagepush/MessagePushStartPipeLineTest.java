/*
 * Checks that MessagePushStartPipeLine depends on whether LauncherApplicationAgent is ready. Under
 * the app's own SmartApplication, startup has already logged push and scene initialization, and
 * running the pipeline triggers one stock sync. Under a plain Application, running it leaves
 * everything untouched. A counting StockService is registered under StockService's class name
 * before each run, and all log evidence is read from Robolectric's captured log for the
 * MessagePush_TAG tag.
 */
package com.calverex.smart.messagepush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.start.LauncherApplicationAgent;
import com.calverex.smart.messagepush.api.StockService;
import com.calverex.smart.messagepush.api.bean.StockCommonListener;
import com.calverex.smart.messagepush.api.bean.StockIsSyncBean;
import com.calverex.smart.messagepush.api.bean.StockOptBean;
import com.calverex.smart.messagepush.api.bean.StockSyncCallback;
import com.smart.app.SmartApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagePushStartPipeLineTest {

    /** J01: SmartApplication boots; the pipeline initializes push, asks scenes, syncs stock. */
    @Test
    public void appStartRunsPipeline() {
        // Confirms that Robolectric built the app's SmartApplication, which the other assertions
        // depend on.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SmartApplication);
        assertTrue(LauncherApplicationAgent.getInstance().isReady());
        assertTrue(logged("MessagePushManager initialized"));
        // Only a substring is matched, so any MessagePush_TAG message naming SceneController
        // passes.
        assertTrue(logged("SceneController"));

        CountingStockService stock = new CountingStockService();
        // Registration must come before run so that the pipeline's sync reaches the counter.
        MicroContext.getServiceManager().registerService(StockService.class.getName(), stock);
        new MessagePushStartPipeLine().run();
        // Exactly one sync is expected for a single run.
        assertEquals(1, stock.syncs);
    }

    /** Before the app is created the agent is not ready and the step does nothing. */
    @Test
    @Config(application = Application.class)
    public void notReadyRunsNothing() {
        CountingStockService stock = new CountingStockService();
        MicroContext.getServiceManager().registerService(StockService.class.getName(), stock);
        new MessagePushStartPipeLine().run();
        // Readiness is read after the run, which also shows that running the pipeline does not
        // make the agent ready.
        assertFalse(LauncherApplicationAgent.getInstance().isReady());
        assertEquals(0, stock.syncs);
        assertFalse(logged("MessagePushManager initialized"));
    }

    private static boolean logged(String text) {
        // Copies the captured log into a list before searching it.
        List<ShadowLog.LogItem> logs = new ArrayList<>(ShadowLog.getLogsForTag("MessagePush_TAG"));
        return logs.stream().anyMatch(item -> item.msg.contains(text));
    }

    /**
     * Only startStockSync has an effect; isStockSynced always answers false and the other
     * operations do nothing.
     */
    static class CountingStockService extends StockService {
        int syncs;

        @Override
        public void startStockSync() {
            syncs++;
            // Logs under the pipeline's tag so that the call also shows up in logged().
            android.util.Log.i("MessagePush_TAG", "StockService.startStockSync called");
        }

        @Override
        public boolean isStockSynced(StockIsSyncBean listener) {
            return false;
        }

        @Override
        public void registerSyncCallback(StockSyncCallback stockSyncCallback) {
        }

        @Override
        public void unregisterSyncCallback(StockSyncCallback stockSyncCallback) {
        }

        @Override
        public void addStock(StockOptBean bean, StockCommonListener listener) {
        }

        @Override
        public void updateStock(StockOptBean stockOptBean, StockCommonListener listener) {
        }

        @Override
        public void deleteStock(StockOptBean stockOptBean, StockCommonListener listener) {
        }

        @Override
        public void queryStock(StockOptBean stockOptBean, StockCommonListener listener) {
        }
    }
}
