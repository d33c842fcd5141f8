/*
 * Turns the outcome of one controller pointer request made by ConnectTask into ConnectMetrics
 * state and then into the task's callback. A failure drops any node cached under the task's key. A
 * success caches a new ConnectedNode built from the pointer and the devId looked up in the
 * manager's operational map. The callback is told only after the cache is updated.
 */
package com.calverex.sdk.matter.presenter;

import chip.devicecontroller.GetConnectedDeviceCallbackJni;

import com.calverex.sdk.matter.presenter.connect.bean.ConnectedNode;
import com.calverex.sdk.matterlib.ConnectMetrics;
import com.calverex.smart.android.common.utils.L;

public class ConnectCallback implements GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback {
    private static final String TAG = "onlineManager DeviceOnlineManager";

    private final ConnectTask task;
    private final String key;

    public ConnectCallback(ConnectTask task, String key) {
        this.task = task;
        this.key = key;
    }

    @Override
    public void onConnectionFailure(long errorCode, Exception error) {
        L.w(TAG, "getConnectedDevicePointer onConnectionFailure fabricId=" + task.fabricId + " nodeId=" + task.nodeId
                , error);
        ConnectMetrics.getInstance().removeConnectedNode(key);
        if (task.callback != null) {
            task.callback.onConnectionFailure(errorCode, error.getMessage());
        }

    }

    @Override
    public void onDeviceConnected(long devicePointer) {
        L.d(TAG, "getConnectedDevicePointer onDeviceConnected fabricId=" + task.fabricId + " nodeId=" + task.nodeId);
        // The devId is null when no device was registered under this key. ConnectTask reuses only
        // cached nodes with a non-empty devId, so a node stored this way makes the next task
        // connect again.
        String devId = task.manager.getOperationalDeviceMap().get(key);
        ConnectedNode connectedNode = new ConnectedNode(task.fabricId, task.nodeId, devicePointer, key, devId);
        ConnectMetrics.getInstance().putConnectedNode(key, connectedNode);
        if (task.callback != null) {
            task.callback.onDeviceConnected(devicePointer);
        }
    }
}
