package com.smart.app;

import android.app.Application;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.start.AbstractPipeLineRunnable;
import com.calverex.smart.api.start.LauncherApplicationAgent;
import com.calverex.smart.messagepush.MessagePushStartPipeLine;
import com.calverex.smart.p2p.LocalThingP2P;
import com.calverex.smart.statapi.LocalStatService;
import com.calverex.smart.statapi.StatService;

import java.util.Collections;

/**
 * The application: starts the SDK, hands the camera SDK its P2P SDK and registers the analytics
 * service (both stand-ins here, see stubs/), then makes the launcher agent ready and runs the
 * startup pipeline.
 */
public class SmartApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The SDK starts first, before the camera SDK, services and launcher are set up.
        ThingSmartSdk.init(this);
        ThingIPCSdk.setP2P(new LocalThingP2P());
        // Registered under the class's name before the launcher starts, so the service exists when
        // the pipeline runs.
        MicroContext.getServiceManager().registerService(StatService.class.getName(), new LocalStatService());
        // The message push pipeline is the only one passed to the launcher.
        LauncherApplicationAgent.getInstance().onApplicationCreate(this,
                Collections.<AbstractPipeLineRunnable>singletonList(new MessagePushStartPipeLine()));
    }

    @Override
    public void onTerminate() {
        // The agent ends before the framework's own teardown.
        LauncherApplicationAgent.getInstance().onApplicationTerminate();
        super.onTerminate();
    }
}
