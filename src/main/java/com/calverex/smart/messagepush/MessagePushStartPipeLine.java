/*
 * Runs one startup pipeline step. When the launcher agent reports ready, it initializes the push
 * manager with the application, starts scenes if they are supported, and starts stock sync when a
 * stock service is registered. The trace calls at the end run whether or not the agent was ready.
 */
package com.calverex.smart.messagepush;

import com.ai.ct.CallTracer;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.start.AbstractPipeLineRunnable;
import com.calverex.smart.api.start.LauncherApplicationAgent;
import com.calverex.smart.messagepush.api.StockService;
import com.calverex.smart.messagepush.scene.SceneController;

public class MessagePushStartPipeLine extends AbstractPipeLineRunnable {

    @Override
    public void run() {

        // When the agent is not ready, all setup is skipped, and this method does not retry it.
        if (LauncherApplicationAgent.getInstance().isReady()) {
            L.i("MessagePush_TAG", "MessagePushStartPipeLine startService");
            MessagePushManager.INSTANCE.initialize(MicroContext.getApplication());
            SceneController.instance.startSceneIfSupported();
            // The service is looked up by class-name string and may come back null, hence the
            // check before starting sync.
            StockService service = (StockService) MicroContext.getService(StockService.class.getName());
            if (service != null) {
                service.startStockSync();
            }
        }
        // These calls run on every invocation, including the not-ready path.
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.traceValue(0);
        CallTracer.trace();
        CallTracer.traceValue(0);
        CallTracer.trace();
    }
}
