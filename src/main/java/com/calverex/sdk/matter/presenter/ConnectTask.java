/*
 * A Runnable that supplies a native device pointer for one fabric and node, and reuses a cached
 * pointer when it can. It builds the operational key from the compressed fabric id and the node
 * id. A cached pointer whose session is still live is returned at once, and an expired one is
 * dropped. Otherwise the fabric's controller is asked for a new pointer, and ConnectCallback
 * records the result under the same key.
 */
package com.calverex.sdk.matter.presenter;

import android.text.TextUtils;

import chip.devicecontroller.ChipDeviceController;

import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.sdk.matter.presenter.connect.bean.ConnectedNode;
import com.calverex.sdk.matterlib.MatterCommonUtil;
import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.sdk.matterlib.ConnectMetrics;
import com.calverex.smart.android.common.utils.L;

public class ConnectTask implements Runnable {
    private static final String TAG = "onlineManager DeviceOnlineManager";

    public final ThingMatterDeviceConnectManager manager;

    public final long fabricId;

    public final ConnectedDeviceCallback callback;

    public final long nodeId;
    public ConnectTask(ThingMatterDeviceConnectManager manager, long fabricId, long nodeId, ConnectedDeviceCallback callback) {
        this.manager = manager;
        this.fabricId = fabricId;
        this.nodeId = nodeId;
        this.callback = callback;
    }

    @Override
    public void run() {
        L.d(TAG, "getConnectedDevicePointer fabricId=" + fabricId + ", nodeId=" + nodeId);
        ChipDeviceController deviceController = MatterControllerManager.getInstance().getControllerForFabric(fabricId);
        // The key must match the format used by the manager's operational map, because
        // ConnectCallback looks the devId up with it.
        String key = MatterCommonUtil.formatUuid(MatterControllerManager.getInstance().getCompressedFabricId(fabricId), nodeId);

        if (deviceController != null) {
            ConnectedNode connectedNode = ConnectMetrics.getInstance().getConnectedNode(key);
            // A cached node with an empty devId is skipped but not removed, so the controller is
            // asked for a pointer again.
            if (connectedNode != null && !TextUtils.isEmpty(connectedNode.devId)) {
                L.d(TAG, "already has devicePointer: connectedNode=" + connectedNode);
                long devicePointer = connectedNode.devicePointer;
                boolean sessionExpired = ThingMatterCredentials.INSTANCE.sessionExpired(devicePointer);
                // When the session is live but no callback was given, control falls through and a
                // new pointer is requested.
                if (!sessionExpired) {
                    if (callback != null) {
                        callback.onDeviceConnected(devicePointer);
                        return;
                    }
                }

                if (sessionExpired) {
                    L.i(TAG, "session expired, need to reconnect.");
                    ConnectMetrics.getInstance().removeConnectedNode(key);
                }
            }
        }

        // Only exceptions thrown synchronously by the request are caught here; asynchronous
        // failures arrive through ConnectCallback.
        if (deviceController != null) {
            try {
                deviceController.getConnectedDevicePointer(nodeId, new ConnectCallback(this, key));
            } catch (Exception e) {
                L.e(TAG, "getConnectedDevicePointer:", e);
                if (callback != null) {
                    // A fixed code 3999 is reported here, while 3028 below marks a fabric that has
                    // no controller.
                    callback.onConnectionFailure(3999L, e.toString());
                }
            }
        } else {
            L.w(TAG, "getConnectedDevicePointer DeviceController not initialized.");
            if (callback != null) {
                callback.onConnectionFailure(3028L, "DeviceController not initialized.");
            }
        }
    }
}
