/*
 * Keeps a set of priority device ids and connects them one at a time through ConnectMetrics. Each
 * success or failure callback removes that id and starts again from a fresh iterator over the
 * current set, so the chain goes on until the set is empty. Devices added while a connection is in
 * flight join the running chain. When the chain runs out, it clears the connecting flag and calls
 * OperationalResolveManager for its next task; failed devices may also be put at the front of that
 * manager's queue.
 */
package com.calverex.sdk.matterlib;

import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IMatterConnectedCallback;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class HighQualityDeviceConnectionManager {

    public static final String logTag = "onlineManager  HighQualityDeviceConnectionManager";
    public static final HighQualityDeviceConnectionManager instance = new HighQualityDeviceConnectionManager();
    /**
     * Ids are added only by addDevice and removed by the connect callbacks or stopConnection. A
     * CopyOnWriteArraySet iterator sees a snapshot of the set, which is why each callback asks for
     * a new iterator.
     */
    public final Set<String> highQualityDeviceSet = new CopyOnWriteArraySet<>();
    public boolean connecting = false;

    public static HighQualityDeviceConnectionManager getInstance() {
        return instance;
    }

    public void startConnection() {
        L.i(logTag, "start high quality device connection");
        if (highQualityDeviceSet.isEmpty()) {
            L.i(logTag, "highQualityDeviceSet is empty");
            return;
        }

        // The flag stops a second chain from starting while the chain runs. It is cleared only
        // when the chain has no device left, so a device added meanwhile joins the running chain.
        if (connecting) {
            return;
        }
        connecting = true;
        connectNext(highQualityDeviceSet.iterator());
    }

    public boolean hasDevices() {
        return !highQualityDeviceSet.isEmpty();
    }

    /**
     * Clearing does not cancel a connect in flight: its callback still fires, finds the set empty,
     * resets connecting and hands off to the resolve manager.
     */
    public void stopConnection() {
        L.i(logTag, "stop high quality device connection");
        highQualityDeviceSet.clear();
    }

    /**
     * Only ids present in the operational device map are accepted; an id already queued returns at
     * once, so a repeated add does not restart anything.
     */
    public void addDevice(String deviceId) {
        if (highQualityDeviceSet.contains(deviceId)) {
            return;
        }
        //如果在在线map里则加入高优先级队列
        if (ThingMatterDeviceConnectManager.INSTANCE.getOperationalDeviceMap().containsKey(deviceId)) {
            highQualityDeviceSet.add(deviceId);
            startConnection();
        } else {
            L.w(logTag, "The device not in operationalDeviceMap");
        }
    }

    /**
     * Only the first element of the iterator is used; later steps always take a new iterator from
     * the callbacks.
     */
    public final void connectNext(Iterator<String> iterator) {
        if (!iterator.hasNext()) {
            L.i(logTag, "connect all device, start low quality device connection");
            connecting = false;
            OperationalResolveManager.getInstance().executeNextResolveTask();
            return;
        }
        //拿出一个走connect流程，结束后从高优先级队列删除
        String deviceId = iterator.next();
        ConnectMetrics.getInstance().connectDevice(deviceId, new IMatterConnectedCallback() {
            @Override
            public void onDeviceConnected(String devid) {
                highQualityDeviceSet.remove(deviceId);
                connectNext(highQualityDeviceSet.iterator());
            }

            @Override
            public void onConnectionFailure(String devId, String message) {
                L.w(logTag, "onConnectionFailure: " + devId + ", " + message);
                highQualityDeviceSet.remove(deviceId);
                //如果合法性认证失败则不重试
                if (!message.contains("Invalid CASE parameter") && !message.contains("No shared trusted root")) {
                    OperationalResolveManager.getInstance().enqueueResolveFirst(deviceId);
                }
                connectNext(highQualityDeviceSet.iterator());
            }
        });
    }
}
