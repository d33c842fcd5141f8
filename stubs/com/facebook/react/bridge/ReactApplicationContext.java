// Stand-in for React Native's application context (com.facebook.react.bridge.ReactApplicationContext):
// no JS runtime runs here, so the device event emitter it hands out keeps each emitted event.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Pair;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.List;

public class ReactApplicationContext extends ContextWrapper {
    public final List<Pair<String, Object>> emittedEvents = new ArrayList<>();
    private final DeviceEventManagerModule.RCTDeviceEventEmitter emitter =
            (eventName, data) -> emittedEvents.add(Pair.create(eventName, data));

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public <T> T getJSModule(Class<T> moduleInterface) {
        // Other interfaces throw ClassCastException here, unlike React Native.
        return moduleInterface.cast(emitter);
    }
}
