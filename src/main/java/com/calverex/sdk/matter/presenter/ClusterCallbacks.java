/*
 * Gets a connected device pointer from the controller of the given fabric and wraps it in an
 * OperationalCredentials or AccessControl cluster client on endpoint 0. On any failure the caller
 * receives null. Each pointer obtained is recorded with its fabric id, so cleanAllSessions can
 * later release it through that same fabric's controller. The two public getters differ only in
 * the cluster class they build; connect holds the shared lookup and bookkeeping.
 */
package com.calverex.sdk.matter.presenter;

import androidx.annotation.Nullable;

import chip.devicecontroller.ChipClusters;
import chip.devicecontroller.ChipDeviceController;

import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.sdk.matterlib.MatterControllerManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out cluster clients of an operational node: connects the node on its fabric and gives the
 * cluster on endpoint 0, or null when the node cannot be connected. The sessions it opened are
 * released by cleanAllSessions.
 */
public enum ClusterCallbacks {
    INSTANCE;

    /** Receives the cluster, or null when the node could not be connected. */
    public interface Callback<T> {
        void onCluster(@Nullable T cluster);
    }

    /** device pointer -> fabric id of the sessions opened here */
    private final Map<Long, Long> sessions = new ConcurrentHashMap<>();

    public void getOperationalCluster(long fabricId, long nodeId, Callback<ChipClusters.OperationalCredentialsCluster> callback) {
        connect(fabricId, nodeId, new ConnectedDeviceCallback() {
            @Override
            public void onDeviceConnected(long devicePointer) {
                // Endpoint 0 is the Matter root endpoint, where a node exposes its operational
                // credentials and access control clusters.
                callback.onCluster(new ChipClusters.OperationalCredentialsCluster(devicePointer, 0));
            }

            @Override
            public void onConnectionFailure(long errorCode, String error) {
                // The error code and text are dropped; callers only see null.
                callback.onCluster(null);
            }
        });
    }

    public void getAccessControlCluster(long fabricId, long nodeId, Callback<ChipClusters.AccessControlCluster> callback) {
        connect(fabricId, nodeId, new ConnectedDeviceCallback() {
            @Override
            public void onDeviceConnected(long devicePointer) {
                callback.onCluster(new ChipClusters.AccessControlCluster(devicePointer, 0));
            }

            @Override
            public void onConnectionFailure(long errorCode, String error) {
                callback.onCluster(null);
            }
        });
    }

    private void connect(long fabricId, long nodeId, ConnectedDeviceCallback callback) {
        ChipDeviceController controller = MatterControllerManager.getInstance().getControllerForFabric(fabricId);
        if (controller == null) {
            // An unknown fabric goes through the same failure path as a failed connection, so the
            // caller gets null for it too.
            callback.onConnectionFailure(3028, "DeviceController not initialized.");
            return;
        }
        controller.getConnectedDevicePointer(nodeId, new chip.devicecontroller.GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback() {
            @Override
            public void onDeviceConnected(long devicePointer) {
                // Recorded before the caller is told, so the pointer is already tracked for
                // cleanAllSessions by the time the caller uses it.
                sessions.put(devicePointer, fabricId);
                callback.onDeviceConnected(devicePointer);
            }

            @Override
            public void onConnectionFailure(long nodeId, Exception error) {
                callback.onConnectionFailure(nodeId, String.valueOf(error));
            }
        });
    }

    public void cleanAllSessions() {
        // Each pointer is released through the controller of the fabric it was opened on. If that
        // controller no longer exists, the release is skipped, but the entry is still removed by
        // the clear below.
        for (Map.Entry<Long, Long> session : sessions.entrySet()) {
            ChipDeviceController controller = MatterControllerManager.getInstance().getControllerForFabric(session.getValue());
            if (controller != null) {
                controller.releaseConnectedDevicePointer(session.getKey());
            }
        }
        sessions.clear();
    }
}
