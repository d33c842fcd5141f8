package com.smart.app;

import android.app.Application;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.api.start.AbstractPipeLineRunnable;
import com.calverex.smart.api.start.LauncherApplicationAgent;
import com.calverex.smart.messagepush.MessagePushStartPipeLine;

import java.util.Collections;

/**
 * The application: starts the SDK, then makes the launcher agent ready and runs the startup
 * pipeline.
 */
public class SmartApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ThingSmartSdk.init(this);
        LauncherApplicationAgent.getInstance().onApplicationCreate(this,
                Collections.<AbstractPipeLineRunnable>singletonList(new MessagePushStartPipeLine()));
    }

    @Override
    public void onTerminate() {
        LauncherApplicationAgent.getInstance().onApplicationTerminate();
        super.onTerminate();
    }
}
