/*
 * Holds the Application given to init and one MicroServiceManager shared by the whole process.
 * getService is a shortcut into that manager and gives null for unregistered names. getApplication
 * returns null until init has run.
 */
package com.calverex.smart.api;

import android.app.Application;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.api.service.MicroServiceManager;

/**
 * The running application and its micro services, looked up by class name.
 */
public final class MicroContext {
    private static Application application;

    private static final MicroServiceManager SERVICE_MANAGER = new MicroServiceManager();

    private MicroContext() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static MicroServiceManager getServiceManager() {
        return SERVICE_MANAGER;
    }

    public static MicroService getService(String name) {
        return SERVICE_MANAGER.getService(name);
    }
}
