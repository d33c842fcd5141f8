/*
 * Manages the controller's Matter fabric and the devices connected on it. A fabric is started from
 * locally stored info, or fetched from the cloud using the intermediate public key. Device nodes
 * from the cloud or the cache become device beans and are dispatched: main-fabric devices connect
 * or wait for the controller, shared devices first obtain a NOC chain, and devices without access
 * get an MQTT ACL sync request. The constructor registers an MQTT listener and an online-status
 * listener, and both feed back into the node query. The volatile fabricId stays 0 until a fabric
 * starts, and node handling is gated on it.
 */
package com.calverex.sdk.matter.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import chip.devicecontroller.KeypairDelegate;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.bean.FabricInfo;
import com.calverex.sdk.matter.business.DatasetManagerInstance;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.control.ThingMatterController;
import com.calverex.sdk.matter.control.cache.EngineFileCacheManager;
import com.calverex.sdk.matter.discover.nsd.NsdResolver;
import com.calverex.sdk.matter.presenter.connect.GatewayOnlineStatusMonitor;
import com.calverex.sdk.matter.util.IntermediateKeypairDelegate;
import com.calverex.sdk.matter.util.OperationalKeypairDelegate;
import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.sdk.matterlib.MatterPairInfoClient;
import com.calverex.sdk.matterlib.MatterService;
import com.calverex.sdk.matterlib.MatterDeviceCacheManager;
import com.calverex.sdk.matterlib.NodeDiscoveryManager;
import com.calverex.sdk.matterlib.ThreadDatasetStore;
import com.calverex.sdk.matterlib.FabricNodeCacheManager;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.android.mqtt.IThingMqttInterceptListener;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingHardwarePlugin;
import com.calverex.smart.interior.device.IThingHardwareOnlineStatusListener;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDeviceListManager;
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin;
import com.calverex.smart.sdk.api.IThingMatterFabricManager;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.DeviceNodeBean;
import com.calverex.smart.sdk.bean.NocChainInfo;
import com.calverex.smart.sdk.bean.OpenFabricInfo;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

@RequiresApi
public class FabricInfoManager implements IThingMatterFabricManager, IThingHardwareOnlineStatusListener {
    /**
     * Also used as the log tag by the ACL callbacks in this package.
     */
    public static final String LOG_TAG = "thing_matter  FabricInfoManager";

    /**
     * Request type used both when sending ACL sync messages and when filtering incoming MQTT
     * messages.
     */
    public static final String ACL_SYNC_REQ_TYPE = "matterACLSync";

    /**
     * Prefixed to the group id to build the storage key of the fabric info; for example, gid 42 is
     * stored under "FABRIC_42".
     */
    public static final String FABRIC_KEY_PREFIX = "FABRIC_";

    /**
     * Upper bound on the number of entries AccessControlClusterCallback builds; node ids beyond
     * that capacity are not written.
     */
    public static final int MAX_ACL_ENTRIES = 3;

    /**
     * Client for the cloud requests made here and by the ACL chain: fabric info, device nodes, ACL
     * node ids, NOC chains and ACL reports.
     */
    public final MatterPairInfoClient operationalManager = new MatterPairInfoClient();

    /**
     * Id of the started main fabric; 0 means no fabric is started, which saveDeviceNodes and
     * destroy check. It is compared against node fabric ids in dispatchDeviceConnect.
     */
    public volatile long fabricId;

    /**
     * Nodes whose fabric had no compressed id yet, keyed by devId so that a later entry for the
     * same device replaces the earlier one. startFabric replays and clears them.
     */
    public final ConcurrentHashMap<String, DeviceNodeBean> pendingDeviceNodes = new ConcurrentHashMap<>();

    /**
     * Notified from initFabric once a fabric start has been requested.
     */
    public IThingMatterDevicePlugin.DeviceControllerInitCallback initCallback;

    public static FabricInfoManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Each listener is registered only when its plugin or manager is available; without the device
     * plugin, no ACL sync messages are received.
     */
    public FabricInfoManager() {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        if (plugin != null) {
            plugin.getMqttChannelInstance().registerMqttRetainChannelListener(new IThingMqttInterceptListener() {

                @Override
                public boolean onMessageIntercept(MqttMessageBean messageBean) {
                    return false;
                }

                @Override
                public void onMessageReceived(MqttMessageBean messageBean) {
                    // Only protocol 23 messages whose reqType is the ACL sync type are handled.
                    if (messageBean.getProtocol() != 23) {
                        return;
                    }

                    JSONObject data = messageBean.getData().getJSONObject("data");
                    if (!TextUtils.equals(ACL_SYNC_REQ_TYPE, data.getString("reqType"))) {
                        return;
                    }

                    L.i(LOG_TAG, "notifyAccessControlList received : " + data);

                    JSONObject response = data.getJSONObject("data");
                    // get the devId set which should be update
                    Set<String> devIdSet = new HashSet<>();
                    // The dataId of the message identifies the device or gateway that sent the
                    // sync.
                    String devId = messageBean.getDataId();
                    JSONArray nodeIdArr;
                    // Without a cids array, the sender itself is refreshed. Otherwise each cid is
                    // resolved to that gateway's cached sub-device, and unmatched cids are
                    // skipped, so the set can end up empty.
                    if (response == null || null == (nodeIdArr = response.getJSONArray("cids"))) {
                        devIdSet.add(devId);
                    } else {
                        for (int i = 0; i < nodeIdArr.size(); i++) {
                            String cid = nodeIdArr.getString(i);
                            DeviceRespBean subDev = plugin.getDevListCacheManager().getSubDev(devId, cid);
                            if (subDev != null) {
                                devIdSet.add(subDev.getDevId());
                            }
                        }
                    }

                    // No callback is passed, so fetched nodes are only saved; an empty set returns
                    // without making a request.
                    queryDeviceNodes(devIdSet, null);
                }
            });
        }

        IThingDeviceListManager thingDeviceListManager = ModuleBusiness.INSTANCE.getThingDeviceInstance();
        if (thingDeviceListManager != null) {
            thingDeviceListManager.registerThingHardwareOnlineStatusListener(this);
        }

    }

    @Override
    public boolean fabricExist(long fabricId) {
        // A stored entry both proves the fabric exists and starts it with no callback, so this
        // check has the side effect of starting the fabric.
        String storageFabricInfo = ThreadDatasetStore.get(FABRIC_KEY_PREFIX + fabricId);
        if (!TextUtils.isEmpty(storageFabricInfo)) {
            FabricInfo info = JSON.parseObject(storageFabricInfo, FabricInfo.class);
            startFabric(info, null, null);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Query the devices fabric node from cloud
     *
     * @param devIdSet  Thing device id
     * @param callback callback
     */
    @Override
    public void getDevicesFabricNodes(final Set<String> devIdSet, final IThingDataCallback<ArrayList<DeviceNodeBean>> callback) {
        L.i(LOG_TAG, "getDevicesFabricNodes devIds: " + devIdSet);

        // Nodes are queried only after discovery restarts, and the gateway monitor and operational
        // device state are cleared first so that devices from an earlier set do not linger.
        ThingMatterDeviceConnectManager.INSTANCE.restartDiscovery(new NodeDiscoveryManager.RestartCallback() {
            @Override
            public void onRestart() {
                // clean all historical state
                GatewayOnlineStatusMonitor.INSTANCE.clear();
                ThingMatterDeviceConnectManager.INSTANCE.clearOperationalDevice();
                queryDeviceNodes(devIdSet, callback);
            }
        });

        // Runs right away, without waiting for the discovery restart.
        checkDpFiles(devIdSet);
    }

    /**
     * The holder class creates the shared instance when getInstance is first called.
     */
    public static class InstanceHolder {
        public static final FabricInfoManager INSTANCE = new FabricInfoManager();
    }

    @Override
    public void initFabric(final Context context, long gid, final IThingDataCallback<OpenFabricInfo> callback) {
        L.i(LOG_TAG, "initFabric start, gid: " + gid);
        // A zero group id is rejected with "3029" before storage is touched.
        if (gid == 0L) {
            if (callback != null) {
                callback.onError("3029", "gid is 0.");
            }
            return;
        }

        // Try to load fabricInfo from the local storage first
        String storageFabricInfo = ThreadDatasetStore.get(FABRIC_KEY_PREFIX + gid, "");
        // Stored info takes precedence over the cloud; the cloud path stores what it fetches, so
        // later calls with the same gid start from storage.
        FabricInfo fabricInfo = TextUtils.isEmpty(storageFabricInfo) ? null : JSON.parseObject(storageFabricInfo, FabricInfo.class);
        if (fabricInfo != null) {
            L.i(LOG_TAG, "init fabric from storage.");
            OpenFabricInfo info = new OpenFabricInfo();
            info.fabricId = fabricInfo.fabricId;
            info.nodeId = fabricInfo.nodeId;
            info.gid = gid;

            startFabric(fabricInfo, callback, info);
        } else {
            L.i(LOG_TAG, "init fabric from cloud");
            initFabricFromCloud(context, gid, callback);
        }

        // Called right after the start is requested, without waiting for either path to report
        // success or failure.
        if (initCallback != null) {
            initCallback.onInitialized();
        }

        // start discovery
        NsdResolver.getInstance().start(ThingBaseSdk.getApplication());
        ThingMatterDeviceConnectManager.INSTANCE.init();
    }

    /**
     * Load the Matter nodes of the devices from local storage and connect them
     *
     * @param devIdSet Thing device id
     * @param callback callback result
     */
    @Override
    public void loadDeviceFabricNodesFormStorage(final Set<String> devIdSet, final IThingDataCallback<ArrayList<DeviceNodeBean>> callback) {
        // callback must not be null: it always receives the cached list, which is empty when
        // nothing matches, after any matching nodes have been saved.
        ThingExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
            @Override
            public void run() {
                ArrayList<DeviceNodeBean> nodeBeans = FabricNodeCacheManager.getInstance().getDeviceFabricNodes(devIdSet);
                if (!nodeBeans.isEmpty()) {
                    saveDeviceNodes(nodeBeans);
                } else {
                    L.i(LOG_TAG, "getDevicesFabricNodes onError: not match exist cache.");
                }

                callback.onSuccess(nodeBeans);
            }
        });


    }

    /**
     * Request the Matter device to sync its access control list over mqtt
     *
     * @param devId    Thing device id
     * @param callback callback
     */
    @Override
    public void notifyAccessControlList(final String devId, final IThingResultCallback<Boolean> callback) {
        L.i(LOG_TAG, "notifyAccessControlList devId: " + devId);

        // Without the device plugin, the method returns without calling callback.
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        if (plugin == null) {
            return;
        }

        // The device must be in the device list cache ("3026" otherwise) and cloud online ("3027"
        // otherwise).
        DeviceBean deviceBean = plugin.getDevListCacheManager().getDev(devId);
        if (deviceBean == null) {
            if (callback != null) {
                callback.onError("3026", "DeviceBean is empty.");
            }
            return;
        }

        if (!deviceBean.isCloudOnline()) {
            if (callback != null) {
                callback.onError("3027", "Device is offline.");
            }
            return;
        }

        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("reqType", ACL_SYNC_REQ_TYPE);

        // For a sub-device, the communication id is its gateway's id.
        final String gatewayOrSelfId = deviceBean.getCommunicationId();
        String targetId = devId;

        HashMap<String, Object> dataMap = new HashMap<>();
        // A sub-device's message goes to its gateway, with the device's node id in cids. For
        // example, devId d1 behind gateway g1 sends data {cids:[nodeId], channel:1} to g1, while a
        // device communicating for itself gets data {channel:1} addressed to its own id. The MQTT
        // listener above reads the same cids field.
        if (!TextUtils.isEmpty(gatewayOrSelfId) && !TextUtils.equals(gatewayOrSelfId, devId)) {
            ArrayList<Object> cidList = new ArrayList<>();
            cidList.add(deviceBean.getNodeId());
            dataMap.put("cids", cidList); // Sub dev by cid
            targetId = gatewayOrSelfId; // fix target id to gateway
        }

        dataMap.put("channel", 1);
        bodyMap.put("data", dataMap);

        L.i(LOG_TAG, "notifyAccessControlList start send: " + bodyMap);
        // Sent with protocol 22; a send failure always reaches callback as "3026", and the
        // original code is only logged.
        plugin.getMqttChannelInstance().sendDeviceMqttMessage(targetId, bodyMap, 22, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e(LOG_TAG, "notifyAccessControlList code" + code + " message:" + error);
                if (callback != null) {
                    callback.onError("3026", error);
                }
            }

            @Override
            public void onSuccess() {
                L.i(LOG_TAG, "notifyAccessControlList send success.");
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }
        });
    }

    /**
     * Monitor the device online status and save the dataset when the gateway goes online
     *
     * @param devBeanByMac hgw bean
     * @param online       is online or not
     */
    @Override
    public void onDeviceOnlineStatusUpdate(HgwBean devBeanByMac, boolean online) {
        L.i(LOG_TAG, "device online status update gwId is: " + devBeanByMac.gwId
                + " ,is online " + online + " , proAbility " + devBeanByMac.proAbility);
        // Acts only when the gateway comes online with the lowest bit of proAbility set; the
        // dataset is saved on every such update.
        if ((devBeanByMac.proAbility & 1) > 0 && online) {
            IThingHardwarePlugin hardwarePlugin = PluginManager.service(IThingHardwarePlugin.class);
            // The HgwBean is cached only when the hardware instance has no device id for that
            // gateway yet.
            if (hardwarePlugin != null && hardwarePlugin.getHardwareInstance().getDevId(devBeanByMac.getGwId()) == null) {
                //save the cache
                hardwarePlugin.getHardwareInstance().putHgwBean(devBeanByMac.getGwId(), devBeanByMac);
            }

            DatasetManagerInstance.INSTANCE.saveDataset(devBeanByMac.gwId);
        }
    }

    /**
     * trigger query fabric node
     * @param devId device id
     */
    public void requestAccessRefresh(String devId) {
        Set<String> devIds = new HashSet<>();
        devIds.add(devId);
        // No callback is passed, so fetched nodes are only saved and cached.
        queryDeviceNodes(devIds, null);
    }

    /**
     * Set the callback invoked when the fabric is initialized
     * @param callback callback
     */
    public void setInitCallback(IThingMatterDevicePlugin.DeviceControllerInitCallback callback) {
        initCallback = callback;
    }

    /**
     * Query the device access control list from cloud
     *
     * @param devId    Thing device id
     * @param callback callback
     */
    @Override
    public void writeAccessControlList(String devId, final IThingResultCallback<Boolean> callback) {
        L.i(LOG_TAG, "writeAccessControlList devId: " + devId);

        ThingMatterDeviceBean matterDeviceBean = MatterDeviceCacheManager.getInstance().getMatterDeviceBean(devId);
        if (matterDeviceBean == null) {
            L.e(LOG_TAG, "writeAccessControlList matterDeviceBean is empty.");
            if (callback != null) {
                callback.onError("3023", "MatterDeviceBean is empty.");
            }
            return;
        }

        // Online status comes from the connect manager, not from the cloud flag.
        if (!ThingMatterDeviceConnectManager.INSTANCE.isOnline(devId)) {
            L.i(LOG_TAG, "writeAccessControlList device is offline: " + devId);
            if (callback != null) {
                callback.onError("3027", "Device is offline.");
            }
            return;
        }

        // Node ids for the ACL come from the cloud, and their result decides whether writeAcl runs
        // at all.
        operationalManager.fetchAclNodeIds(devId, new IThingDataCallback<ArrayList<Long>>() {
            @Override
            public void onSuccess(ArrayList<Long> aclNodeIds) {
                // A null or empty id list is reported as "3024"; otherwise the ids go straight to
                // writeAcl, and the current node id is only logged.
                if (aclNodeIds != null && aclNodeIds.size() > 0) {
                    L.i(LOG_TAG,"acl data request success, start write: " + aclNodeIds);
                    FabricInfo fabricInfo = MatterControllerManager.getInstance().getFabricInfo();
                    if (fabricInfo != null) {
                        L.i(LOG_TAG, "current node id is " + fabricInfo.nodeId);
                    }
                    writeAcl(aclNodeIds, matterDeviceBean, callback);
                } else {
                    L.e(LOG_TAG, "writeAccessControlList cloud node list is empty.");
                    if (callback != null) {
                        callback.onError("3024", "cloud access control list is empty.");
                    }
                }
            }

            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    /**
     * Init inner fabric.
     *
     * @param callback callback
     */
    public final void initFabricFromCloud(final Context context, long gid, final IThingDataCallback<OpenFabricInfo> callback) {
        String publicKey = null;
        try {
            // The fabric is requested with the intermediate key pair's public key, encoded as
            // Base64 without line breaks; both a missing key and a key pair exception end with
            // "3999".
            byte[] keyBytes = IntermediateKeypairDelegate.INSTANCE.getPublicKey();
            if (keyBytes == null) {
                L.e(LOG_TAG, "initFabricFormCloud publicKey is empty.");
                if (callback != null) {
                    callback.onError("3999", "getPublicKey failed.");
                }
                return;
            }

            publicKey = Base64.encodeToString(keyBytes, Base64.NO_WRAP);
        } catch (KeypairDelegate.KeypairException e) {
            L.e(LOG_TAG, "initFabricFormCloud getPublicKey failed.", e);
            if (callback != null) {
                callback.onError("3999", "getPublicKey failed.");
            }
            return;
        }

        operationalManager.fetchFabricInfo(gid, publicKey, new IThingDataCallback<FabricInfo>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(FabricInfo fabricInfo) {
                // Fabric info is accepted only when icac and rcac are both non-empty. It is then
                // stored under the gid key before starting, so the next initFabric for that gid
                // loads it from storage.
                if (fabricInfo != null
                        && !TextUtils.isEmpty(fabricInfo.icac)
                        && !TextUtils.isEmpty(fabricInfo.rcac)) {
                    L.e(LOG_TAG, "Fabric init success.");
                    ThreadDatasetStore.put(FABRIC_KEY_PREFIX + gid, JSON.toJSONString(fabricInfo));

                    OpenFabricInfo info = new OpenFabricInfo();
                    info.fabricId = fabricInfo.fabricId;
                    info.nodeId = fabricInfo.nodeId;
                    info.gid = gid;

                    startFabric(fabricInfo, callback, info);
                } else {
                    L.e(LOG_TAG, "Fabric json is illegal.");
                    if (callback != null) {
                        callback.onError("3015", "fabric cert is empty.");
                    }
                }
            }
        });
    }

    /**
     * Destroy and uninitialized fabric
     */
    public void destroy() {
        // A fabricId of 0 means nothing was started, so destroy does nothing in that case.
        if (fabricId != 0) {
            L.i(LOG_TAG, "Matter plugin onDestroy");

            fabricId = 0;

            // Clears the whole store, including the stored fabric info and the NOC chains saved by
            // saveNocChain, so the next initFabric fetches from the cloud again.
            ThreadDatasetStore.clear();

            ThingMatterDeviceConnectManager.INSTANCE.onDestroy();

            ClusterCallbacks.INSTANCE.cleanAllSessions();
        } else {
            L.i(LOG_TAG, "Matter plugin is not initialized, needn't destroy.");
        }

    }

    /**
     * Request the device nodes from the cloud in groups of 20 devices
     *
     * @param devIds   Thing device id
     * @param callback callback
     */
    public void queryDeviceNodes(final Set<String> devIds, final IThingDataCallback<ArrayList<DeviceNodeBean>> callback) {
        // A null or empty set reports "3029" only when a callback exists; otherwise it returns
        // silently.
        if (null == devIds || devIds.isEmpty()) {
            if (callback != null) {
                L.w(LOG_TAG, "device id set is empty.");
                callback.onError("3029", "device id set is empty.");
            }

            return;
        }

        // One shared callback serves every batch, so callback is invoked once per batch response,
        // not once per call.
        final IThingDataCallback<ArrayList<DeviceNodeBean>> resultCallback = new IThingDataCallback<ArrayList<DeviceNodeBean>>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                L.e(LOG_TAG, "getDevicesFabricNodes errorCode: " + errorCode + " errorMessage:" + errorMessage);
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }

                // On error the caller receives the error first; then cached nodes for the whole id
                // set, not just the failed batch, are loaded and saved in the background.
                ThingExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
                    @Override
                    public void run() {
                        L.i(LOG_TAG, "getDevicesFabricNodes load cache from storage.");
                        ArrayList<DeviceNodeBean> nodeBeans = FabricNodeCacheManager.getInstance().getDeviceFabricNodes(devIds);
                        L.i(LOG_TAG, "getDevicesFabricNodes load cache from storage: " + nodeBeans);

                        if (!nodeBeans.isEmpty()) {
                            saveDeviceNodes(nodeBeans);
                        } else {
                            L.i(LOG_TAG,"getDevicesFabricNodes onError: not match exist cache.");
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final ArrayList<DeviceNodeBean> nodeBeanArrayList) {
                L.i(LOG_TAG, "getDevicesFabricNodes onSuccess: " + nodeBeanArrayList);

                // Nodes are saved and persisted in the background, so the caller may receive
                // onSuccess before that work finishes.
                ThingExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
                    @Override
                    public void run() {
                        saveDeviceNodes(nodeBeanArrayList);

                        FabricNodeCacheManager.getInstance().saveMatterNodes(nodeBeanArrayList);
                    }
                });

                if (callback != null) {
                    callback.onSuccess(nodeBeanArrayList);
                }
            }
        };

        // Requests go out in batches of 20 ids: 45 ids are sent as index ranges [0,20), [20,40)
        // and [40,45), making three fetches.
        int count = 20;
        ArrayList<String> devIdList = new ArrayList<>(devIds);

        for (int i = 0; i < devIds.size(); ) {
            int start = i;
            i += count;
            int end = i > devIds.size() ? devIds.size() : i;
            Set<String> subDevIdSet = new HashSet<>(devIdList.subList(start, end));

            operationalManager.fetchDeviceNodes(subDevIdSet, resultCallback);
        }
    }

    /**
     * Check the dp files of the devices' products
     *
     * @param devIdSet device id
     */
    public final void checkDpFiles(Set<String> devIdSet) {
        // A set, so each product id is checked once even when several devices share it; ids
        // unknown to ModuleBusiness are skipped.
        Set<String> productIds = new CopyOnWriteArraySet<>();

        for (String id : devIdSet) {
            DeviceRespBean bean = ModuleBusiness.INSTANCE.getDeviceRespBean(id);
            if (bean != null) {
                productIds.add(bean.getProductId());
            }
        }

        EngineFileCacheManager.INSTANCE.checkDpFile(productIds);
    }

    /**
     * Write the access control list to the device
     *
     * @param aclNodeIds        access control list
     * @param matterDeviceBean  matter device bean
     * @param callback          call acl write result
     */
    public final void writeAcl(final ArrayList<Long> aclNodeIds, final ThingMatterDeviceBean matterDeviceBean, final IThingResultCallback<Boolean> callback) {
        // Starts the chain OperationalCredentialsCallback, FabricIndexCallback,
        // AccessControlClusterCallback, AclWriteCallback, AclReportCallback. The caller's callback
        // is completed by whichever step fails, or by the cloud report.
        ClusterCallbacks.INSTANCE.getOperationalCluster(matterDeviceBean.getFabricId(),
                matterDeviceBean.getNodeId(), new OperationalCredentialsCallback(this, matterDeviceBean, callback, aclNodeIds));
    }

    /**
     * start the fabric
     * <br/>
     * <b>Scenarios would to exec</b><br/>
     * 1. fabric from the storage
     * 2. fabric from the cloud
     *
     * @param fabricInfo matter fabric info
     * @param openInfo   open info
     */
    public final void startFabric(final FabricInfo fabricInfo, final IThingDataCallback<OpenFabricInfo> callback, final OpenFabricInfo openInfo) {
        // fabricId is set synchronously, so saveDeviceNodes accepts nodes even before the
        // controller setup below finishes.
        FabricInfoManager.this.fabricId = fabricInfo.fabricId;
        // Controller setup runs on a single-thread executor, and callback is called from there
        // once setup is done.
        ThingExecutor.getInstance().executeSingleThread(new Runnable() {
            @Override
            public void run() {
                MatterControllerManager controllerManager = MatterControllerManager.getInstance();
                controllerManager.setFabricInfo(fabricInfo);
                controllerManager.getController();

                MatterService.getInstance().getMainDeviceController();

                ThingMatterController.INSTANCE.init();

                if (callback != null) {
                    callback.onSuccess(openInfo);
                }

                // Nodes that connectDeviceNode queued before the controller existed are connected
                // now; then the queue is cleared and all devices are resolved.
                if (!pendingDeviceNodes.isEmpty()) {
                    L.i(LOG_TAG, "pendingDeviceNodesMap not empty, start connect");

                    for (DeviceNodeBean nodeBean : pendingDeviceNodes.values()) {
                        connectDeviceNode(nodeBean);
                    }
                    pendingDeviceNodes.clear();

                    ThingMatterDeviceConnectManager.INSTANCE.resolveAllDevice();
                }
            }
        });
    }

    /**
     * save the device fabric node
     *<br/>
     * @param nodeBeanArrayList node list
     */
    public final void saveDeviceNodes(ArrayList<DeviceNodeBean> nodeBeanArrayList) {
        // Nodes that arrive before any fabric has started are dropped, not queued.
        if (fabricId == 0) {
            L.e(LOG_TAG, "Main fabric not initialize.");
            return;
        }

        for(DeviceNodeBean nodeBean : nodeBeanArrayList) {
            ThingMatterDeviceBean bean = new ThingMatterDeviceBean();
            bean.setFabricId(nodeBean.fabricId);

            String devId = nodeBean.devId;
            bean.setDevId(devId);
            bean.setNodeId(nodeBean.nodeId);

            ModuleBusiness business = ModuleBusiness.INSTANCE;
            DeviceRespBean deviceRespBean = business.getDeviceRespBean(devId);
            // Nodes whose device is unknown to ModuleBusiness are skipped entirely; the rest are
            // cached and have their product file checked before the connect decision.
            if (deviceRespBean != null) {
                String productId = deviceRespBean.getProductId();
                bean.setThingProductId(productId);
                bean.setParentDevId(deviceRespBean.getDeviceTopo() == null ? null : deviceRespBean.getDeviceTopo().getParentDevId());
                bean.setMatterDevUuid(deviceRespBean.getUuid());
                bean.setAccessType(deviceRespBean.getAccessType());
                bean.setControl(nodeBean.control);
                bean.setCloudOnline(deviceRespBean.isCloudOnline());
                MatterDeviceCacheManager.getInstance().addMatterDevice(bean);
                EngineFileCacheManager.INSTANCE.checkFile(bean.getThingProductId());

                DeviceRespBean.DeviceTopoMoudle deviceTopo = deviceRespBean.getDeviceTopo();
                // Low-power sub-devices with a parent are cached but not connected; the continue
                // also skips the gateway and attribute steps below.
                if (deviceTopo != null
                        && !TextUtils.isEmpty(deviceTopo.getParentDevId())
                        && business.isLowPower(productId)) {
                    L.i(LOG_TAG, "Low power device, skip. devId: " + devId);
                    continue;
                } else {
                    DeviceRespBean.CommunicationModule communicationModule = deviceRespBean.getCommunication();
                    // A device with no communication node, or whose communication node is itself,
                    // connects directly.
                    if (TextUtils.isEmpty(communicationModule.getCommunicationNode())
                            || TextUtils.equals(communicationModule.getCommunicationNode(), deviceRespBean.getDevId())) {
                        L.i(LOG_TAG, "The device not a sub-device, should connect. devId: " + devId);
                        dispatchDeviceConnect(nodeBean, bean);
                    } else {
                        bean.setBelongGateway(true);
                        // the device is a sub-device
                        DeviceRespBean gatewayRespBean = business.getDeviceRespBean(communicationModule.getCommunicationNode());
                        // For a sub-device whose gateway is known and cloud offline, the device is
                        // connected directly. If the gateway is online and the device is a
                        // third-party Matter device with control, only the gateway's status is
                        // watched. In any other case nothing is connected.
                        if (gatewayRespBean != null && !gatewayRespBean.isCloudOnline()) {
                            // The gateway is offline, the device should be connected directly
                            new StringBuilder().append("gateway is offline, should connect. gwDevId: ")
                                    .append(gatewayRespBean.getDevId()).append(", devId: ").append(devId);
                            dispatchDeviceConnect(nodeBean, bean);
                        } else if (gatewayRespBean != null && nodeBean.control && deviceRespBean.isTripartiteMatter()) {
                            // The gateway is online and the device is a third-party Matter device:
                            // monitor changes in gateway status
                            new StringBuilder()
                                    .append("gateway and sub-device is cloud online, not to connect, should monitor. gwDevId: ")
                                    .append(gatewayRespBean.getDevId()).append(", devId: ").append(devId);
                            GatewayOnlineStatusMonitor.INSTANCE.addToMonitor(gatewayRespBean.getDevId(), devId);
                        }
                    }

                    // Gateways are recorded against the device's fabric id for dataset handling.
                    if (business.isThingGateway(deviceRespBean)) {
                        DatasetManagerInstance.INSTANCE.saveGatewayId(bean.getFabricId(), devId);
                    }

                    ThingMatterController controller = ThingMatterController.INSTANCE;
                    // The product json is set before the device's attributes are queried.
                    controller.setProductJson(productId);
                    controller.queryAllAttributes(deviceRespBean);
                }
            }
        }

        // Runs once after the whole list, including when every node was skipped.
        ThingMatterDeviceConnectManager.INSTANCE.resolveAllDevice();
    }

    public void connectDirectDevice(DeviceBean devBean, ThingMatterDeviceBean bean) {
        String devId = devBean.getDevId();
        bean.setDevId(devId);
        bean.setAccessType(devBean.getAccessType());
        bean.setMatterDevUuid(devBean.getUuid());
        bean.setThingProductId(devBean.getProductId());
        // The device is treated as having control and is connected by fabric and node id; the
        // access refresh then fetches its node from the cloud.
        bean.setControl(true);

        connectMatterDevice(bean);

        requestAccessRefresh(devId);
    }

    public void connectMatterDevice(ThingMatterDeviceBean bean) {
        EngineFileCacheManager.INSTANCE.checkFile(bean.getThingProductId());

        MatterDeviceCacheManager.getInstance().addMatterDevice(bean);

        long fabricId = bean.getFabricId();
        long nodeId = bean.getNodeId();
        // Registers the device by its fabric id and node id pair, whereas
        // addOperationalDeviceByFabric registers it by address key.
        ThingMatterDeviceConnectManager.INSTANCE.addOperationalDevice(fabricId, nodeId, bean.getDevId());
    }

    /**
     * send notifyAccessControlList or start device connection
     * <br/>
     * <b>see {@link #connectDeviceNode(DeviceNodeBean)} {@link #notifyAccessControlList(String, IThingResultCallback)} {@link #ensureNocChain(DeviceNodeBean)}</b>
     *
     * @param deviceNodeBean device node bean
     * @param matterDeviceBean matter device bean
     */
    public final void dispatchDeviceConnect(DeviceNodeBean deviceNodeBean, ThingMatterDeviceBean matterDeviceBean) {
        String devId = matterDeviceBean.getDevId();
        // Main-fabric devices connect directly, while devices on another fabric need a NOC chain
        // first. Without control, a cloud-online device is asked to sync its ACL, and an offline
        // one is only logged.
        if (deviceNodeBean.fabricId == fabricId) {
            if (deviceNodeBean.control) {
                L.i(LOG_TAG, "start matter device connect: " + devId);
                connectDeviceNode(deviceNodeBean);
            } else if (matterDeviceBean.isCloudOnline()) {
                L.i(LOG_TAG, "Device does not have access. devId = " + devId);
                notifyAccessControlList(devId, null);
            } else {
                L.w(LOG_TAG, "Device does not have access. devId = " + devId);
            }
        } else {
            if (deviceNodeBean.control) {
                L.i(LOG_TAG, "start matter share device connect: " + devId);
                ensureNocChain(deviceNodeBean);
            } else if (matterDeviceBean.isCloudOnline()) {
                L.i(LOG_TAG, "Device does not have access. devId = " + devId);
                notifyAccessControlList(devId, null);
            } else {
                L.w(LOG_TAG, "Device does not have access. devId = " + devId);
            }


        }
    }

    /**
     * Connect device on the main fabric
     * @param bean device info
     */
    public final void connectDeviceNode(DeviceNodeBean bean) {
        // A result of 0 means the fabric has no controller yet, so the node is queued until
        // startFabric runs.
        long compressedFabricId = MatterControllerManager.getInstance().getCompressedFabricId(bean.fabricId);

        if (compressedFabricId == 0L) {
            L.w(LOG_TAG, "this fabric not initialed: " + bean);
            pendingDeviceNodes.put(bean.devId, bean);
        } else {
            addOperationalDeviceByFabric(bean, compressedFabricId);
        }
    }

    /**
     * start node
     * @param bean device info
     * @param compressedFabricId compressed fabric id
     */
    public final void addOperationalDeviceByFabric(DeviceNodeBean bean, long compressedFabricId) {
        // The key is both ids as 16-digit, zero-padded uppercase hex; compressed id 0xabc with
        // node id 5 gives "0000000000000ABC-0000000000000005". The %16x format pads with spaces,
        // which replace then turns into zeros.
        String addressKey = String.format("%16x-%16x", compressedFabricId, bean.nodeId)
                .replace(" ", "0").toUpperCase();
        ThingMatterDeviceConnectManager.INSTANCE.addOperationalDevice(addressKey, bean.devId);
    }

    // ===================== START  persistence   ==============================

    /**
     * persistence Noc chain
     * @param devId device id
     * @param info fabric info
     */
    public final void saveNocChain(String devId, NocChainInfo info) {
        // Stored under the raw devId, in the same store as the fabric info; null info or an empty
        // devId is ignored.
        if (info != null && !TextUtils.isEmpty(devId)) {
            ThreadDatasetStore.put(devId, JSON.toJSONString(info));
        }
    }

    /**
     * load the Noc chain form local storage
     * @param devId device id
     * @return noc chain info
     */
    public final NocChainInfo loadNocChain(String devId) {
        // Returns null when nothing is stored for devId.
        String infoStr = ThreadDatasetStore.get(devId);

        if (!TextUtils.isEmpty(infoStr)) {
            return JSON.parseObject(infoStr, NocChainInfo.class);
        }

        return null;
    }

    /**
     * Load or request the Noc chain of a shared device, then connect it
     * @param bean device info
     */
    public final void ensureNocChain(final DeviceNodeBean bean) {
        // A cached chain is reused; otherwise one is fetched with the operational key pair's
        // public key, saved, then applied. Key and fetch failures are only logged, so the device
        // stays unconnected.
        NocChainInfo nocChainInfo = loadNocChain(bean.devId);
        if (nocChainInfo == null) {
            String publicKey = null;
            try {
                byte[] keyBytes = OperationalKeypairDelegate.INSTANCE.getPublicKey();
                if (keyBytes == null) {
                    L.e(LOG_TAG, "generateNocChain publicKey is empty.");
                    return;
                }
                publicKey = Base64.encodeToString(keyBytes, Base64.NO_WRAP);
            } catch (KeypairDelegate.KeypairException e) {
                L.e(LOG_TAG, "generateNocChain errorMessage" + e, e);
                return;
            }

            operationalManager.fetchNocChain(bean.devId, publicKey, new IThingDataCallback<NocChainInfo>() {
                @Override
                public void onSuccess(NocChainInfo info) {
                    saveNocChain(bean.devId, info);

                    applyNocChain(bean, info);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    L.e(LOG_TAG, "generateNocChain errorCode:" + errorCode + " errorMessage" + errorMessage);
                }
            });
        } else {
            applyNocChain(bean, nocChainInfo);
        }

    }

    /**
     * inner noc chain
     * @param bean device info
     * @param info fabric info
     */
    public final void applyNocChain(final DeviceNodeBean bean, final NocChainInfo info) {
        ThingExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
            @Override
            public void run() {
                MatterControllerManager controllerManager = MatterControllerManager.getInstance();
                // The device is added only when a controller for the chain's fabric exists or can
                // be created.
                if (controllerManager.getOrCreateController(info) != null) {
                    long compressedFabricId = controllerManager.getCompressedFabricId(info.fabricId);
                    addOperationalDeviceByFabric(bean, compressedFabricId);
                }
            }
        });

    }
    // ===================== END  persistence   ==============================

}
