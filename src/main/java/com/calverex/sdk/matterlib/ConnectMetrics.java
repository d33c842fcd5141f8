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
 * The connected operational nodes, keyed by operational name (compressed fabric id - node id).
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
    }

    public ConnectedNode getConnectedNode(String key) {
        return connectedNodes.get(key);
    }

    public ConnectedNode removeConnectedNode(String key) {
        return connectedNodes.remove(key);
    }

    public boolean isConnected(String key) {
        return connectedNodes.containsKey(key);
    }

    public String getDevIdByNode(String key) {
        ConnectedNode node = connectedNodes.get(key);
        return node == null ? null : node.devId;
    }

    /** Drops the nodes whose session has expired. */
    public void clearExpiredNodes() {
        connectedNodes.values().removeIf(node -> ThingMatterCredentials.INSTANCE.sessionExpired(node.devicePointer));
    }

    public void clearAll() {
        connectedNodes.clear();
    }

    /** Connects the device behind an operational name; while paused (in background) nothing is connected. */
    public void connectDevice(String operationalName, IMatterConnectedCallback callback) {
        String devId = ThingMatterDeviceConnectManager.INSTANCE.getOperationalDeviceMap().get(operationalName);
        if (paused || TextUtils.isEmpty(devId)) {
            callback.onConnectionFailure(devId, paused ? "connection paused" : "unknown operational device " + operationalName);
            return;
        }
        ThingMatterDeviceConnectManager.INSTANCE.connect(devId, callback);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void markConnectFinish() {
        connectFinishTime = SystemClock.elapsedRealtime();
    }
}
