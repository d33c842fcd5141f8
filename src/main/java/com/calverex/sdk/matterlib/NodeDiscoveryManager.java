package com.calverex.sdk.matterlib;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Browses the network for operational Matter nodes; names seen advertising are the high-quality
 * ones, connected first.
 */
public class NodeDiscoveryManager {
    private static final NodeDiscoveryManager INSTANCE = new NodeDiscoveryManager();

    private final Set<String> highQualityNames = new CopyOnWriteArraySet<>();
    private volatile boolean started;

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
        void onRestart();

        @Override
        default void onComplete() {
            onRestart();
        }
    }

    public static NodeDiscoveryManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
        highQualityNames.clear();
    }

    public boolean isStarted() {
        return started;
    }

    /** Starts discovery afresh, forgetting the names seen so far, then tells the callback. */
    public void startWithCallback(DiscoveryCallback callback) {
        stop();
        start();
        callback.onComplete();
    }

    /** Records an operational name seen advertising. */
    public void onNodeFound(String operationalName) {
        highQualityNames.add(operationalName);
    }

    public Set<String> getHighQualityNames() {
        return highQualityNames;
    }
}
