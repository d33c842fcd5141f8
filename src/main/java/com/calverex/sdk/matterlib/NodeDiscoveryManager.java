/*
 * Singleton that runs at most one NSD browse for _matter._tcp services and keeps the names
 * currently advertised in a concurrent set, adding on found and removing on lost. start and stop
 * are synchronized and keyed on the listener field: start does nothing while a listener exists or
 * no application context is available, and stop unregisters it and empties the set.
 * startWithCallback chains stop, start and the callback, and getHighQualityNames returns the live
 * set rather than a copy.
 */
package com.calverex.sdk.matterlib;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.ThingBaseSdk;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Browses the network (the platform's NSD service) for operational Matter nodes; names seen
 * advertising are the high-quality ones, connected first.
 */
public class NodeDiscoveryManager {
    private static final String TAG = "onlineManager NodeDiscoveryManager";
    private static final String SERVICE_TYPE = "_matter._tcp";
    private static final NodeDiscoveryManager INSTANCE = new NodeDiscoveryManager();

    private final Set<String> highQualityNames = new CopyOnWriteArraySet<>();
    private NsdManager nsdManager;
    private NsdManager.DiscoveryListener listener;

    /**
     * Told when a discovery (re)start has completed.
     */
    public interface DiscoveryCallback {
        void onComplete();
    }

    /**
     * The same callback under its other name: a restart completing is onRestart.
     */
    public interface RestartCallback extends DiscoveryCallback {
        /**
         * An implementer only writes onRestart; the default onComplete calls it, so
         * startWithCallback accepts either interface.
         */
        void onRestart();

        @Override
        default void onComplete() {
            onRestart();
        }
    }

    public static NodeDiscoveryManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        Context context = ThingBaseSdk.getApplication();
        // A non-null listener marks a browse already running, so a second start registers no
        // other.
        if (listener != null || context == null) {
            return;
        }
        nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        listener = new NsdManager.DiscoveryListener() {
            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                L.w(TAG, "start discovery failed: " + errorCode);
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
            }

            @Override
            public void onDiscoveryStarted(String serviceType) {
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
            }

            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                highQualityNames.add(serviceInfo.getServiceName());
            }

            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {
                highQualityNames.remove(serviceInfo.getServiceName());
            }
        };
        nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, listener);
    }

    public synchronized void stop() {
        if (listener != null) {
            try {
                nsdManager.stopServiceDiscovery(listener);
            } catch (IllegalArgumentException e) {
                L.w(TAG, "stop discovery: " + e.getMessage());
            }
            listener = null;
        }
        highQualityNames.clear();
    }

    /** Starts discovery afresh, forgetting the names seen so far, then tells the callback. */
    public void startWithCallback(DiscoveryCallback callback) {
        stop();
        start();
        // The callback runs right after the request is issued, not once NSD reports discovery
        // started; start may also have done nothing when no context was available.
        callback.onComplete();
    }

    public Set<String> getHighQualityNames() {
        return highQualityNames;
    }
}
