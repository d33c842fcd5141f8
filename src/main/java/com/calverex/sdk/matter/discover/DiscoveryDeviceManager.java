package com.calverex.sdk.matter.discover;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.discover.bean.DiscoveryBean;
import com.calverex.sdk.matterlib.DiscoveryListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs the search for commissionable devices (BLE and mDNS) and hands what is found to the
 * registered listeners.
 */
public enum DiscoveryDeviceManager {
    INSTANCE;

    private final Set<DiscoveryListener> listeners = new CopyOnWriteArraySet<>();
    private volatile boolean searching;
    private volatile SetupPayload target;

    public void registerSearchListener(DiscoveryListener listener) {
        listeners.add(listener);
    }

    public void unregisterSearchListener(DiscoveryListener listener) {
        listeners.remove(listener);
    }

    /** Searches for any commissionable device. */
    public void autoSearchDevice() {
        target = null;
        searching = true;
    }

    /** Searches for the device of the payload. */
    public void searchDevice(long timeoutMs, SetupPayload payload) {
        target = payload;
        searching = true;
    }

    public void stopDiscovery() {
        searching = false;
        listeners.clear();
    }

    public boolean isSearching() {
        return searching;
    }

    public SetupPayload getTarget() {
        return target;
    }

    /** A device was found: every listener hears of it while the search runs. */
    public void onFound(DiscoveryBean discoveryBean) {
        if (searching) {
            for (DiscoveryListener listener : listeners) {
                listener.onFound(discoveryBean);
            }
        }
    }
}
