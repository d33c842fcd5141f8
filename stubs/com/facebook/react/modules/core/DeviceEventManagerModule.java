// Stand-in for React Native's DeviceEventManagerModule: only the emitter interface that a
// ReactApplicationContext hands out for sending events to JS.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {

    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
