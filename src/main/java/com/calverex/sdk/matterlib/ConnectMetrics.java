package com.calverex.sdk.matterlib;

import android.os.SystemClock;
import android.text.TextUtils;

import com.calverex.sdk.matter.presenter.ThingMatterCredentials;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.sdk.matter.presenter.connect.bean.ConnectedNode;
import com.calverex.smart.sdk.api.IMatterConnectedCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The connected operational nodes, keyed by operational name (compressed fabric id - node id); a
 * lookup also takes the node's device id, the form some callers pass. A node put here is reported
 * online, a node taken out offline.
 */
public class ConnectMetrics {
    private static final ConnectMetrics INSTANCE = new ConnectMetrics();

    private final Map<String, ConnectedNode> connectedNodes = new ConcurrentHashMap<>();
    private volatile boolean paused;
    private volatile long connectFinishTime;

    public static ConnectMetrics getInstance() {
        return INSTANCE;
    }

    public void putConnectedNode(String key, ConnectedNode node) {
        connectedNodes.put(key, node);
        // Online is reported with the key as given, even when it only replaces a node already
        // stored under it.
        ThingMatterDeviceConnectManager.INSTANCE.online(key);
    }

    public ConnectedNode getConnectedNode(String key) {
        // A null key finds nothing and skips the scan below.
        ConnectedNode node = key == null ? null : connectedNodes.get(key);
        // Fallback scan by device id. If several nodes share a device id, which one is returned
        // depends on map iteration order.
        if (node == null && key != null) {
            for (ConnectedNode n : connectedNodes.values()) {
                if (key.equals(n.devId)) {
                    return n;
                }
            }
        }
        return node;
    }

    public ConnectedNode removeConnectedNode(String key) {
        ConnectedNode node = getConnectedNode(key);
        // Removes under the node's operational name, so a device-id key works too. The
        // two-argument remove only succeeds while that entry still maps to this node, so a node is
        // reported offline once even if removals race.
        if (node != null && connectedNodes.remove(node.operationalDeviceName, node)) {
            ThingMatterDeviceConnectManager.INSTANCE.offline(node);
            return node;
        }
        return null;
    }

    public boolean isConnected(String key) {
        return getConnectedNode(key) != null;
    }

    /** Drops the nodes whose session has expired. */
    public void clearExpiredNodes() {
        // Removing while iterating is allowed here because ConcurrentHashMap iteration is weakly
        // consistent and never throws ConcurrentModificationException.
        for (ConnectedNode node : connectedNodes.values()) {
            if (ThingMatterCredentials.INSTANCE.sessionExpired(node.devicePointer)) {
                removeConnectedNode(node.operationalDeviceName);
            }
        }
    }

    public void clearAll() {
        for (ConnectedNode node : connectedNodes.values()) {
            removeConnectedNode(node.operationalDeviceName);
        }
    }

    /** Connects the device behind an operational name. */
    public void connectDevice(String operationalName, IMatterConnectedCallback callback) {
        String devId = ThingMatterDeviceConnectManager.INSTANCE.getOperationalDeviceMap().get(operationalName);
        if (TextUtils.isEmpty(devId)) {
            // devId is null or empty at this point and is passed on as it is.
            callback.onConnectionFailure(devId, "unknown operational device " + operationalName);
            return;
        }
        ThingMatterDeviceConnectManager.INSTANCE.connect(devId, callback);
    }

    /** While paused (the app in the background) connect finishes are not measured. */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void markConnectFinish() {
        if (!paused) {
            // elapsedRealtime is monotonic and counts deep sleep. Only the latest finish is kept.
            connectFinishTime = SystemClock.elapsedRealtime();
        }
    }
}
