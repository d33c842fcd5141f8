/*
 * An enum singleton that tracks which Matter devices are reachable, keyed by an operational name
 * formed from the compressed fabric id and the node id. It keeps a map from that name to devId and
 * sorts names into a high-quality connection queue or a normal resolve queue. Connections run as
 * ConnectTask jobs on the shared executor, with results cached in ConnectMetrics. Online and
 * offline changes fan out to two listener sets on the executor. Foreground, network and
 * device-update events drive these steps, but the singleton registers for them only in the main
 * process.
 */
package com.calverex.sdk.matter.presenter;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import chip.devicecontroller.ChipDeviceController;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.sdk.matter.business.DatasetManagerInstance;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.control.ThingMatterController;
import com.calverex.sdk.matter.discover.NsdUDPResolver;
import com.calverex.sdk.matter.discover.nsd.NsdResolver;
import com.calverex.sdk.matter.presenter.connect.GatewayOnlineStatusMonitor;
import com.calverex.sdk.matter.presenter.connect.bean.ConnectedNode;
import com.calverex.sdk.matterlib.HighQualityDeviceConnectionManager;
import com.calverex.sdk.matterlib.MatterCommonUtil;
import com.calverex.sdk.matterlib.MatterBusiness;
import com.calverex.sdk.matterlib.OperationalResolveManager;
import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.sdk.matterlib.NodeDiscoveryManager;
import com.calverex.sdk.matterlib.ConnectMetrics;
import com.calverex.sdk.matterlib.MatterDeviceCacheManager;
import com.calverex.sdk.matterlib.MatterClustersOperate;
import com.calverex.sdk.matterlib.FabricNodeCacheManager;
import com.calverex.smart.android.base.event.NetWorkStatusEventModel;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.android.device.event.ForeGroundStatusModel;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.interior.event.DeviceUpdateEventModel;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.sdk.api.IMatterConnectedCallback;
import com.calverex.smart.sdk.api.IOperationalDeviceDiscoveryListener;
import com.calverex.smart.sdk.api.IThingMatterDeviceConnectManager;
import com.calverex.smart.sdk.api.MatterOnlineListener;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 设备连接管理器，仅维护设备是否在线状态
 */
public enum ThingMatterDeviceConnectManager implements IThingMatterDeviceConnectManager {

    /**
     * Being the only constant, INSTANCE is the sole holder of the map and listener sets below.
     */
    INSTANCE;

    private final static String TAG = "onlineManager DeviceOnlineManager";

    /**
     * key: operationalName, value: devId
     */
    private final Map<String, String> operationalDeviceMap = new ConcurrentHashMap<>();

    private final Set<MatterOnlineListener> matterOnlineListeners = new CopyOnWriteArraySet<>();

    private final Set<IOperationalDeviceDiscoveryListener> discoveryListeners = new CopyOnWriteArraySet<>();

    /**
     * This is set when the enum is built, so foreground events within 3000 ms of construction are
     * ignored as well.
     */
    private volatile long lastResetTimestamp = SystemClock.elapsedRealtime();
    /**
     * Starts true so the first resolveAllDevice pass may queue normal resolves. A network loss or
     * onDestroy sets it back to true.
     */
    private boolean networkChanged = true;

    /**
     * In other processes nothing registers for events, so the onEvent handlers never run there.
     */
    ThingMatterDeviceConnectManager() {
        if (ThingUtil.isMainProgress(ThingBaseSdk.getApplication())) {
            ThingBaseSdk.getEventBus().register(this);
        }
    }

    /**
     * 按 fabricId 与 nodeId 记录设备，并放入高质量队列
     */
    public void addOperationalDevice(long fabricId, long nodeId, String devId) {
        // When the controller manager returns 0 for this fabric, nothing is recorded or queued.
        // Unlike the string overload, devId is not checked, and a null devId makes the
        // ConcurrentHashMap put throw NullPointerException.
        long compressedFabricId = MatterControllerManager.getInstance().getCompressedFabricId(fabricId);
        if (compressedFabricId != 0) {
            String operationalDeviceName = MatterCommonUtil.formatUuid(compressedFabricId, nodeId);
            operationalDeviceMap.put(operationalDeviceName, devId);
            HighQualityDeviceConnectionManager.getInstance().addDevice(operationalDeviceName);
        }
    }

    /**
     * Node discovery starts only in the main process, matching the event registration in the
     * constructor.
     */
    public void init() {
        if (ThingUtil.isMainProgress(ThingBaseSdk.getApplication())) {
            NodeDiscoveryManager.getInstance().start();
        }
    }

    public void clearOperationalDevice() {
        operationalDeviceMap.clear();
    }

    /**
     * 获取连接状态
     */
    @Override
    public boolean isOnline(String operationalDeviceName) {
        // Online status is just whether ConnectMetrics holds a connected node under this name.
        boolean online = ConnectMetrics.getInstance().isConnected(operationalDeviceName);
        L.d(TAG, operationalDeviceName + " isOnline = " + online);
        return online;
    }

    @Override
    public boolean isDiscovered(String operationalDeviceName) {
        // Being discovered is treated exactly like being online.
        return isOnline(operationalDeviceName);
    }

    @Override
    public void addOperationalDeviceDiscoveryListener(IOperationalDeviceDiscoveryListener listener) {
        discoveryListeners.add(listener);
    }

    /**
     * Sorts every registered device for a resolve pass. Names seen in recent broadcasts, or with a
     * live session, go to the high-quality queue. Other names go to the normal queue only when
     * networkChanged is set.
     */
    public void resolveAllDevice() {
        // Expired nodes are cleared first, so the session checks below see current state.
        ConnectMetrics.getInstance().clearExpiredNodes();
        Set<String> highQualityNames = NodeDiscoveryManager.getInstance().getHighQualityNames();

        for (Map.Entry<String, String> entry : operationalDeviceMap.entrySet()) {
            String name = entry.getKey();
            String devId = entry.getValue();
            // 如果广播缓存中存在, 放入高质量队列
            if (highQualityNames.contains(name)) {
                L.i(TAG, "resolveAllDevice HighQualityDevice devId:" + devId + " operationalDeviceName: " + name);
                HighQualityDeviceConnectionManager.getInstance().addDevice(name);
                continue;
            }

            // 如果会话正常, 放入高质量队列.
            ThingMatterDeviceBean bean = MatterDeviceCacheManager.getInstance().getMatterDeviceBean(devId);
            // A devId with no cached bean skips this check and can only reach the normal queue.
            if (bean != null && ThingMatterController.INSTANCE.sessionAvailable(bean.getFabricId(), bean.getNodeId())) {
                HighQualityDeviceConnectionManager.getInstance().addDevice(name);
                continue;
            }

            // 其他: 如果网络切换过，入普通队列.
            if (networkChanged) {
                OperationalResolveManager.getInstance().enqueueResolve(name);
            }
        }
        // The flag is cleared after the pass, so every device of this pass enters the normal queue.
        networkChanged = false;
        // With no high-quality chain to start it afterwards, the normal queue starts here.
        if (!HighQualityDeviceConnectionManager.getInstance().hasDevices()) {
            OperationalResolveManager.getInstance().executeNextResolveTask();
        }
    }

    /**
     * An empty map means there is nothing to discover, so the callback completes at once without
     * starting discovery.
     */
    public void restartDiscovery(@NonNull NodeDiscoveryManager.DiscoveryCallback callback) {
       if(operationalDeviceMap.isEmpty()){
           callback.onComplete();
           return;
       }
       NodeDiscoveryManager.getInstance().startWithCallback(callback);
    }

    @Override
    public void registerMatterOnlineListener(MatterOnlineListener matterOnlineListener) {
        matterOnlineListeners.add(matterOnlineListener);
    }

    @Override
    public void unregisterMatterOnlineListener(MatterOnlineListener matterOnlineListener) {
        matterOnlineListeners.remove(matterOnlineListener);
    }

    /**
     * 记录 operationalDeviceName 与 devId 的对应关系
     */
    public void addOperationalDevice(String operationalDeviceName, String devId) {
        L.d(TAG, "addOperationalDevice devId=" + devId + " operationalDeviceName=" + operationalDeviceName);
        // TextUtils.isEmpty also catches null, which the ConcurrentHashMap would reject.
        if (TextUtils.isEmpty(devId)) {
            L.e(TAG, "addOperationalDeviceName device id is empty." + devId);
            return;
        }
        operationalDeviceMap.put(operationalDeviceName, devId);
    }

    /**
     * 设备连接接口
     */
    @Override
    public void connect(String devId, IMatterConnectedCallback callback) {
        // Wraps the pointer-based connection in a devId-based callback. Failures carry the error
        // text, and successes drop the pointer and report only the devId.
        L.d(TAG, "connect devId=" + devId);
        if (TextUtils.isEmpty(devId)) {
            L.e(TAG, "connect device id is empty.");
            if (callback != null) {
                callback.onConnectionFailure(devId, "connect device id is empty.");
            }
            return;
        }

        MatterDeviceCacheManager matterDeviceCacheManager = MatterDeviceCacheManager.getInstance();
        ThingMatterDeviceBean bean = matterDeviceCacheManager.getMatterDeviceBean(devId);
        // Without a cached bean there is no fabric or node id to connect with, so the request
        // fails immediately.
        if (bean != null) {
            long fabricId = bean.getFabricId();
            long nodeId = bean.getNodeId();
            getConnectedDevicePointer(fabricId, nodeId, new ConnectedDeviceCallback() {
                @Override
                public void onConnectionFailure(long errorCode, String error) {
                    if (callback != null) {
                        callback.onConnectionFailure(devId, error);
                    }
                }

                @Override
                public void onDeviceConnected(long devicePointer) {
                    if (callback != null) {
                        callback.onDeviceConnected(devId);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onConnectionFailure(devId, "Matter device is not initialized.");
            }
        }
    }

    /**
     * 内部调用
     */
    public void getConnectedDevicePointer(long fabricId, long nodeId, ConnectedDeviceCallback callback) {
        // Each request is a fresh ConnectTask, which checks the ConnectMetrics cache before any
        // new connection.
        ThingExecutor.getInstance().executeSingleThread(new ConnectTask(this, fabricId, nodeId, callback));
    }

    public void online(String operationalDeviceName) {
        ConnectedNode connectedNode = ConnectMetrics.getInstance().getConnectedNode(operationalDeviceName);
        // A name with no cached node produces no notification, so online must follow a successful
        // connection for the same name.
        if (connectedNode != null) {
            L.i(TAG, connectedNode + " is online");
            // Status updates, the location check and listener calls run off the caller's thread,
            // in that order.
            ThingExecutor.getInstance().excutorDiscardOldestPolicy(new Runnable() {
                @Override
                public void run() {
                    ThingMatterController.INSTANCE.onStatusChanged(connectedNode, true);
                    DeviceRespBean deviceRespBean = ModuleBusiness.INSTANCE.getDeviceRespBean(connectedNode.devId);
                    if (null != deviceRespBean) {
                        // A location update is sent only when the helper reports that the stored
                        // coordinates differ enough from the SDK's current ones.
                        if (ThingUtil.needUpdateLocation(deviceRespBean.getLat(), deviceRespBean.getLon(), ThingBaseSdk.getLatitude(), ThingBaseSdk.getLongitude())) {
                            MatterBusiness business = new MatterBusiness();
                            business.updateLocation(connectedNode.devId);
                        }

                    }
                    // CopyOnWriteArraySet iterates over a snapshot, so listeners may register or
                    // unregister while this loop runs.
                    for (MatterOnlineListener o : matterOnlineListeners) {
                        o.onChange(connectedNode.devId, true);
                    }
                    for (IOperationalDeviceDiscoveryListener l : discoveryListeners) {
                        l.onChange(connectedNode.devId, true);
                    }
                }
            });

        }
    }

    public void offline(ConnectedNode connectedNode) {
        if (connectedNode == null) {
            L.w(TAG, "offline connectedNode is empty.");
            return;
        }
        String devId = connectedNode.devId;
        // A node with no devId cannot be reported, so nothing is sent for it.
        if (!TextUtils.isEmpty(devId)) {
            L.i(TAG, devId + " is lost");
            ThingExecutor.getInstance().excutorDiscardOldestPolicy(new Runnable() {
                @Override
                public void run() {
                    ThingMatterController.INSTANCE.onStatusChanged(connectedNode, false);
                    for (MatterOnlineListener o : matterOnlineListeners) {
                        o.onChange(devId, false);
                    }
                    for (IOperationalDeviceDiscoveryListener l : discoveryListeners) {
                        l.onChange(devId, false);
                    }
                }
            });
        }
    }

    /**
     * 内部调用
     */
    public Map<String, String> getOperationalDeviceMap() {
        return operationalDeviceMap;
    }

    /**
     * 重要
     */
    @Override
    public void disconnect(String operationalDeviceName) {
        // The node is taken out of ConnectMetrics before release, so later lookups no longer see a
        // pointer that is being freed.
        ConnectedNode connectedNode = ConnectMetrics.getInstance().removeConnectedNode(operationalDeviceName);
        if (connectedNode != null) {
            disconnect(connectedNode.fabricId, connectedNode.nodeId, connectedNode.devicePointer);
        }
    }

    /**
     * Shuts down the node's subscriptions, drops the cached subscription record and then releases
     * the pointer. Any Throwable is logged rather than passed on, and a missing controller skips
     * all three steps.
     */
    public void disconnect(long fabricId, long nodeId, long devicePointer) {
        try {
            L.i(TAG, "disconnectDevice: fabricId=" + fabricId + " nodeId=" + nodeId);
            ChipDeviceController deviceController = MatterControllerManager.getInstance().getControllerForFabric(fabricId);
            if (deviceController != null) {
                // Subscriptions are shut down by the controller's fabric index, not by the fabric
                // id passed in.
                int fabricIndex = deviceController.getFabricIndex();
                deviceController.shutdownSubscriptions(fabricIndex, nodeId);
                MatterSubscriptionCache.INSTANCE.removeSubscription(fabricId, nodeId);
                deviceController.releaseConnectedDevicePointer(devicePointer);
            }
        } catch (Throwable t) {
            L.e(TAG,"disconnectDevice: ",t);
        }

    }

    public void onDestroy() {
        // Connected nodes are cleared before discovery stops and the maps and listeners are
        // emptied.
        ConnectMetrics.getInstance().clearAll();
        NodeDiscoveryManager.getInstance().stop();
        operationalDeviceMap.clear();
        matterOnlineListeners.clear();
        discoveryListeners.clear();
        // Setting the flag back to true lets the first resolve pass after reuse queue normal
        // resolves again.
        networkChanged = true;

    }

    public void onEvent(ForeGroundStatusModel foreGroundStatusModel) {
        if (foreGroundStatusModel.isForeground()) {
            long now = SystemClock.elapsedRealtime();
            // Foreground events are debounced to one per 3000 ms. For example, an event 2500 ms
            // after the last reset returns here, while one at 3200 ms continues.
            if (now - lastResetTimestamp < 3000L) {
                return;
            }

            // An empty map returns before the timestamp is updated, so the next event is not
            // debounced.
            if (operationalDeviceMap.isEmpty()) {
                return;
            }

            lastResetTimestamp = SystemClock.elapsedRealtime();

            ConnectMetrics.getInstance().resume();
            resolveAllDevice();
        } else {
            // Going to the background only pauses ConnectMetrics; cached nodes are kept.
            ConnectMetrics.getInstance().pause();
        }
    }

    public void onEvent(NetWorkStatusEventModel eventModel) {
        // Both an available network and Wi-Fi are required. An available non-Wi-Fi network takes
        // the else branch and clears everything like a loss.
        if (eventModel.isAvailable() && NetworkUtil.isWifi(ThingSmartNetWork.mAppContext)) {
            L.i(TAG, "network is available, start resolve all operational devices.");

            resolveAllDevice();
        } else {
            L.i(TAG, "network is unavailable, clear all connected nodes.");

            // Cached nodes and both resolver caches are cleared, so stale addresses and pointers
            // are not reused after the network comes back.
            ConnectMetrics.getInstance().clearAll();
            NsdUDPResolver.INSTANCE.clear();
            NsdResolver.getInstance().clear();
            // After a loss, the next resolve pass may queue normal resolves again.
            networkChanged = true;
        }
    }

    public void onEventMainThread(DeviceUpdateEventModel deviceUpdateEventModel) {
        String devId = deviceUpdateEventModel.c;
        int type = deviceUpdateEventModel.d;
        // Type 1 is handled as a removal and type 0 as an addition; other types are ignored.
        if (type == 1) {
            //设备删除事件, 删除缓存中的设备, 断开连接
            removeDeviceCacheAndConnection(devId);
        } else if (type == 0) {
            // 设备添加事件
            IThingDevicePlugin iThingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
            if (iThingDevicePlugin != null) {
                DeviceRespBean deviceRespBean = iThingDevicePlugin.getDevListCacheManager().getDevRespBean(devId);
                // For a Matter device, its fabric node is queried with a one-element set and no
                // callback.
                if (deviceRespBean.isMatter()) {
                    L.i(TAG, "matter device added, devId = " + devId + " request device fabric node.");

                    Set<String> devIds = new HashSet<>();
                    devIds.add(devId);
                    FabricInfoManager.getInstance().queryDeviceNodes(devIds, null);
                }
            }

        }
    }

    /**
     * Removes every trace of a device: the gateway monitor entry, the device and node caches,
     * dataset info, the map entry and the cached connection. Devices with no cached bean are left
     * alone, and any Throwable is logged.
     */
    public void removeDeviceCacheAndConnection(String devId) {
        try {
            MatterDeviceCacheManager matterDeviceCacheManager = MatterDeviceCacheManager.getInstance();
            ThingMatterDeviceBean matterDeviceBean = matterDeviceCacheManager.getMatterDeviceBean(devId);
            if (matterDeviceBean != null) {
                GatewayOnlineStatusMonitor.INSTANCE.removeGateway(devId);
                matterDeviceCacheManager.remove(devId);
                FabricNodeCacheManager.getInstance().removeMatterNodes(devId);
                DatasetManagerInstance.INSTANCE.removeDatasetInfo(devId);
                L.i(TAG, "matter device be removed, devId = " + devId);
                long fabricId = matterDeviceBean.getFabricId();
                long nodeId = matterDeviceBean.getNodeId();
                MatterControllerManager controllerManager = MatterControllerManager.getInstance();
                long compressedFabricId = controllerManager.getCompressedFabricId(fabricId);
                // When the compressed fabric id is 0, the operational name cannot be formed, so
                // the map entry and any connection are left in place.
                if (compressedFabricId != 0L){
                    String operationalDeviceName = MatterCommonUtil.formatUuid(compressedFabricId, nodeId);
                    operationalDeviceMap.remove(operationalDeviceName);

                    ConnectedNode connectedNode = ConnectMetrics.getInstance().removeConnectedNode(operationalDeviceName);
                    if (connectedNode != null) {
                        // Thing-matter and gateway-bound devices are only disconnected. Any other
                        // device has its fabric removed through the pointer instead.
                        if (matterDeviceBean.isThingMatter() || matterDeviceBean.isBelongGateway()) {
                            disconnect(fabricId, nodeId, connectedNode.devicePointer);
                        } else {
                            L.i(TAG, "matter device removeMatterFabric " + devId);
                            MatterClustersOperate.removeFabric(connectedNode.devicePointer);
                        }
                    }
                }

                // This runs even when no operational name could be formed, since it needs only the
                // fabric id and devId.
                if (matterDeviceBean.isThingMatter()) {
                    DatasetManagerInstance.INSTANCE.removeGatewayId(fabricId, devId);
                }

            }
        } catch (Throwable t) {
            L.w(TAG, "matter device remove occur error, devId = " + devId, t);
        }
    }
}
