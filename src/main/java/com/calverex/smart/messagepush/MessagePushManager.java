package com.calverex.smart.messagepush;

import android.app.Application;

import com.calverex.smart.android.common.utils.L;

/**
 * Holds the application for message push once the startup pipeline initializes it.
 */
public enum MessagePushManager {
    INSTANCE;

    private Application application;

    /**
     * A second call replaces the stored application; a null application throws at getPackageName.
     */
    public void initialize(Application application) {
        this.application = application;
        L.i("MessagePush_TAG", "MessagePushManager initialized for " + application.getPackageName());
    }
}
