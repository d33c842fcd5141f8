/*
 * Runs the PASE stage of Matter pairing and reports what is learned about the device before
 * commissioning continues. establishPaseConnection stores the discovery result and node id and
 * starts a BLE or mDNS PASE session through MatterService. Because setPairCallback registers this
 * singleton as the service listener, onPairingComplete is delivered here. On success it resolves
 * the device pointer, finds the device type from discovery data or an attribute read, and may ask
 * the device to scan networks. Each path ends in one EstablishResult or error, posted to the main
 * thread. The fields set at the start are read by these later callbacks, and a main-thread handler
 * keeps the fail-safe re-armed meanwhile.
 */
package com.calverex.sdk.matterlib;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import chip.devicecontroller.ChipClusters;
import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ChipStructs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.business.DatasetManagerInstance;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.sdk.matter.util.RecordPairLog;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;
import com.calverex.smart.android.common.utils.WiFiUtil;
import com.calverex.smart.sdk.api.IMatterAttributeCallback;
import com.calverex.smart.sdk.api.IThingMatterAvailableWiFiListCallback;
import com.calverex.smart.sdk.api.MatterDevicePairCallback;
import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.EstablishResult;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.bean.PASEParameters;
import com.calverex.smart.sdk.bean.ThreadNetworkScanResult;
import com.calverex.smart.sdk.bean.WiFiScanResult;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

/**
 * Implements the pairing listener so MatterService can call back into this object while a PASE
 * session is in progress; most listener hooks after PASE are left empty here.
 */
public class MatterPairer implements MatterPairingListener {

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * class initialisation makes that creation happen once even across threads.
     */
    public static class SingletonHolder {
        public static final MatterPairer instance = new MatterPairer();
    }

    public static MatterPairer getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Shared log tag; the success, error and establish logs use a separate "thing_matter_pair "
     * tag instead.
     */
    public static final String TAG = "thing_matter  EstablishPaseConnection";

    /**
     * Caller's result sink, stored by setPairCallback; it is set to null inside the posted
     * main-thread runnable after one success or error has been delivered.
     */
    public MatterDevicePairCallback pairCallback;

    /**
     * Copied from the discovery result only when it is positive; it selects the device pointer,
     * goes into every EstablishResult and must match the ConnectResult in scanAroundWifiNetworks.
     */
    public long nodeId;

    /**
     * Assigned at the start of establishPaseConnection even when later checks return early;
     * readDeviceType and scanAroundWifiNetworks branch on its isThingMatter flag and deviceType.
     */
    public DiscoveryResult discoveryResult;

    /**
     * Volatile because it is written by establishPaseConnection but read inside the attribute-read
     * callback; true means a type read from the device is reported at once, with no network scan.
     */
    public volatile boolean isMdnsDiscovery = false;

    /**
     * Only the BLE branch of establishPaseConnection assigns it; when non-empty, Thread devices
     * skip the device scan and selectThreadDataset uses the gateway's stored dataset.
     */
    public String gwId;

    /**
     * Main-looper handler that hosts only the fail-safe refresh loop, so clearing all of its
     * callbacks is how that loop is stopped.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onConnectNetworkResponse(long devicePtr, int networkStatus, String errorMessage) {

    }

    /**
     * Listener errors go straight to notifyPairError, which also detaches this object from
     * MatterService.
     */
    @Override
    public void onError(String errorCode, String errorMsg) {
        notifyPairError(errorCode,errorMsg);
    }

    /**
     * establishPaseConnection success. start read device Info .
     * @param status pairing status code
     */
    @Override
    public void onPairingComplete(int status) {
        L.i(TAG, "Pase Connection onPairingComplete " + status);
        // Status 0 is the only success value; any other status becomes error 3011.
        if (status == 0) {

            CertifiedUtil.log(TAG,"pase success");

            try{
                // get device pointer
                ChipDeviceController mainDeviceController = MatterControllerManager.getInstance().getDeviceController();
                if (mainDeviceController != null){
                    // The commissioning pointer for the stored nodeId is needed by every cluster
                    // object built later; getting it can throw, which the catch below turns into
                    // error 3011.
                    long devicePtr = mainDeviceController.getDeviceBeingCommissionedPointer(nodeId);
                    // The type read starts first and the refresh loop is only scheduled, so the
                    // first re-arm happens 50 s later.
                    readDeviceType(devicePtr);
                    startFailSafeRefresh(devicePtr);
                }else {
                    // mainDeviceController null error
                    notifyPairError("3011","Device pairing failed 1");
                }
            }catch (Exception exception){
                L.w(TAG,"get device being commissioned pointer exception: ",exception);
                // error "3011"
                notifyPairError("3011","Device pairing failed 2");
            }
        }else {
            // error
            notifyPairError("3011","Device pairing failed 3");
        }
    }

    /**
     * read device type, then report the pairing result
     * @param devicePtr commissioning device pointer
     */
    public final void readDeviceType(long devicePtr) {
        // One list is shared with every later callback; it stays empty unless a BLE Wi-Fi device
        // adds the phone's SSID or a device scan adds entries.
        List<WiFiScanResult> wifiDeviceInfoList = new ArrayList<>();
        // thing matter devices carry their type in the discovery result
        if ((discoveryResult != null) && discoveryResult.isThingMatter) {
            MatterDeviceTypeEnum deviceTypeEnum = discoveryResult.deviceType;
            if (deviceTypeEnum == MatterDeviceTypeEnum.WIFI) {
                L.i(TAG, "thing matter multimode wifi device");
                scanNetworks(devicePtr, deviceTypeEnum, wifiDeviceInfoList);
                return;
            }else if (deviceTypeEnum == MatterDeviceTypeEnum.THREAD){
                // save dataSet
                DatasetManagerInstance.INSTANCE.saveDataset();
                L.i(TAG, "thing matter thread device");
                scanNetworks(devicePtr, deviceTypeEnum, wifiDeviceInfoList);
                return;
            }
        }

        // All other devices, and Thing devices of any other type, have their type read from the
        // root endpoint.
        MatterAttributeReader.readDeviceType(devicePtr, MatterClustersOperate.ROOT_ENDPOINT_ID, new IMatterAttributeCallback<MatterDeviceTypeEnum>() {
            @Override
            public void onSuccess(MatterDeviceTypeEnum deviceTypeEnum) {
                // The resolved type name is recorded on the pairing log before any branching, so
                // it is kept even on the mDNS path.
                RecordPairLog.INSTANCE.deviceKind = deviceTypeEnum.name();
                L.i(TAG, "device type is: " + deviceTypeEnum);
                // For Thread devices the controller's admin vendor id is switched to the custom
                // vendor id before the result is reported or a scan starts.
                if (deviceTypeEnum == MatterDeviceTypeEnum.THREAD){
                    // set thread vendorID
                    ChipDeviceController mainDeviceController = MatterControllerManager.getInstance().getDeviceController();
                    if (mainDeviceController != null) {
                        L.i(TAG, "thread vendorId update : adminVendorId " + MatterControllerManager.getCustomVendorId());
                        mainDeviceController.updateAdminVendorID(MatterControllerManager.getCustomVendorId());
                    }
                }
                // mDNS-discovered devices are reported at once with the still-empty list and no
                // Thread result, whatever their type.
                if (isMdnsDiscovery){
                    // device discovered by mdns
                    EstablishResult establishResult = new EstablishResult(deviceTypeEnum, nodeId, wifiDeviceInfoList,null);
                    notifyPairSuccess(establishResult);
                }else {
                    // device discovered by BLE
                    if (deviceTypeEnum == MatterDeviceTypeEnum.WIFI){
                        L.i(TAG, "Third matter multimode wifi device");
                        String ssidName = WiFiUtil.getCurrentSSID(ThingSmartSdk.getApplication());
                        L.i(TAG, "current ssid name is: " + ssidName);
                        WiFiScanResult wiFiScanResult = new WiFiScanResult(1, ssidName, ssidName, 1, 1, 1);
                        wifiDeviceInfoList.add(wiFiScanResult);
                        // 扫描结果返回
                        EstablishResult establishResult = new EstablishResult(deviceTypeEnum, nodeId, wifiDeviceInfoList, null);
                        notifyPairSuccess(establishResult);
                    }else if (deviceTypeEnum == MatterDeviceTypeEnum.THREAD){
                        // save dataSet
                        DatasetManagerInstance.INSTANCE.saveDataset();
                        scanNetworks(devicePtr, deviceTypeEnum, wifiDeviceInfoList);
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // A failed type read is still reported as success, with type UN_KNOW and an empty
                // list, so the caller can continue.
                L.w(TAG, "readFeatureMapAttribute error is" + errorMsg);
                // device type read error
                EstablishResult establishResult = new EstablishResult(MatterDeviceTypeEnum.UN_KNOW, nodeId, wifiDeviceInfoList,null);
                notifyPairSuccess(establishResult);
            }
        });
    }

    /**
     * Removes every pending runnable on the handler, which ends the fail-safe refresh loop.
     */
    public void cancelPendingCallbacks(){
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCommissioningStatusUpdate(long nodeId, String stageCompleted, int errorCode) {}

    @Override
    public void onDeviceAttestationFailed(long devicePtr, long nodeId, int errorCode) {}

    @Override
    public void onCommissioningComplete(long nodeId, int errorCode) {}

    @Override
    public void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId) {}

    /**
     * Registering the listener here is what routes PASE results to this object; both notify
     * methods clear it again, so each pairing needs this call before establishPaseConnection.
     */
    public void setPairCallback(MatterDevicePairCallback pairCallback){
        MatterService.getInstance().setListener(this);
        this.pairCallback = pairCallback;
    }

    /**
     * Re-arms every 50 s while armFailSafe requests a 60 s expiry, so each arm is renewed about
     * 10 s before the previous one would lapse. The runnable reschedules itself and never stops on
     * its own. Only clearing the handler ends it.
     */
    public final void startFailSafeRefresh(long devicePtr) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                armFailSafe(devicePtr);
                // Rescheduling comes after the arm call. A synchronous exception in armFailSafe
                // is caught there, so the loop keeps going.
                handler.postDelayed(this, 50 * 1000);
            }
        };
        // The first arm is also delayed by 50 s; after that, each run re-posts itself.
        handler.postDelayed(runnable, 50 * 1000);
    }

    public final void armFailSafe(long devicePtr) {
        L.i(TAG, "armFailSafe");
        try {
            // armFailSafe is sent to the General Commissioning cluster on the root endpoint of the
            // device being commissioned.
            ChipClusters.GeneralCommissioningCluster cluster = new ChipClusters.GeneralCommissioningCluster(devicePtr, MatterClustersOperate.ROOT_ENDPOINT_ID);
            cluster.armFailSafe(new ChipClusters.GeneralCommissioningCluster.ArmFailSafeResponseCallback() {
                @Override
                public void onError(Exception error) {
                    L.w(TAG, "get device being commissioned pointer exception: " + error);
                    // An asynchronous failure stops the refresh loop by clearing the whole
                    // handler.
                    handler.removeCallbacksAndMessages(null);
                }

                @Override
                public void onSuccess(Integer errorCode, String debugText) {
                    L.i(TAG, "onSuccess() called with: errorCode = [" + errorCode + "], debugText = [" + debugText + "]");
                }
            }, 60, 0L);
        }catch (Exception exception){
            L.w(TAG, "get device being commissioned pointer exception: ", exception);
        }
    }

    /**
     * scan networks of the device being commissioned
     *
     * @param devicePtr        device ptr
     * @param deviceTypeEnum   device type
     * @param wifiDeviceResult wifi scan result list
     */
    public final void scanNetworks(long devicePtr, MatterDeviceTypeEnum deviceTypeEnum, List<WiFiScanResult> wifiDeviceResult) {
        // Gateway shortcut for Thread devices: no device scan is made, and the result carries the
        // gateway id as the Thread network's id.
        if (!TextUtils.isEmpty(gwId) && MatterDeviceTypeEnum.THREAD == deviceTypeEnum){
            // thread gw logic
            ThreadNetworkScanResult threadNetworkScanResult = new ThreadNetworkScanResult(null,gwId);
            EstablishResult establishResult = new EstablishResult(deviceTypeEnum,nodeId,wifiDeviceResult,threadNetworkScanResult);
            notifyPairSuccess(establishResult);
            return;
        }

        ChipClusters.NetworkCommissioningCluster cluster = new ChipClusters.NetworkCommissioningCluster(devicePtr, MatterClustersOperate.ROOT_ENDPOINT_ID);
        cluster.scanNetworks(new ChipClusters.NetworkCommissioningCluster.ScanNetworksResponseCallback() {
            // Stays null unless the Thread branch below finds a usable dataset; Wi-Fi results are
            // added to wifiDeviceResult instead.
            private ThreadNetworkScanResult threadNetworkScanResult = null;

            @Override
            public void onError(Exception error) {
                L.w(TAG, "Scan networks failure " + error);
                // A scan failure is still reported as success, with the list and type known so far
                // and no Thread result.
                EstablishResult establishResult = new EstablishResult(deviceTypeEnum, nodeId, wifiDeviceResult,null);
                // 扫描结果返回
                notifyPairSuccess(establishResult);
            }

            @Override
            public void onSuccess(Integer networkingStatus, Optional<String> debugText,
                                  Optional<ArrayList<ChipStructs.NetworkCommissioningClusterWiFiInterfaceScanResult>> wiFiScanResults,
                                  Optional<ArrayList<ChipStructs.NetworkCommissioningClusterThreadInterfaceScanResult>> threadScanResults) {
                // Optional needs API 24; on older platforms the scan data is ignored and an empty
                // or unchanged result is reported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 解析最优的Thread数据
                    switch (deviceTypeEnum) {
                        case WIFI:
                            if (wiFiScanResults.isPresent()) {
                                // wi-fi 网络列表
                                ArrayList<ChipStructs.NetworkCommissioningClusterWiFiInterfaceScanResult> scanResults = wiFiScanResults.get();
                                for (ChipStructs.NetworkCommissioningClusterWiFiInterfaceScanResult scanResult : scanResults) {
                                    // SSID bytes are decoded with the platform default charset.
                                    String ssidName = new String(scanResult.ssid);
                                    // 封装返回数据
                                    WiFiScanResult wiFiScanResultDevice = new WiFiScanResult(scanResult.security,
                                            ssidName,
                                            ModuleBusiness.INSTANCE.getNacString(scanResult.bssid),
                                            scanResult.channel,
                                            scanResult.wiFiBand,
                                            scanResult.rssi);
                                    wifiDeviceResult.add(wiFiScanResultDevice);
                                }
                            }
                            break;
                        case THREAD:
                            if (threadScanResults.isPresent()) {
                                ArrayList<ChipStructs.NetworkCommissioningClusterThreadInterfaceScanResult> scanResults = threadScanResults.get();
                                // Keyed by rssi, so two candidates with the same rssi would
                                // overwrite each other.
                                HashMap<Integer, String> threadDataSetMap = new HashMap<>();
                                L.i(TAG, "found Thread network: " + scanResults.size());
                                selectThreadDataset(scanResults, threadDataSetMap);
                                List<Integer> rssiList = new ArrayList<>(threadDataSetMap.keySet());

                                // 未找到可用的Thread网络
                                if (rssiList.size() == 0) {
                                    L.i(TAG, "Not found Thread network");
                                    break;
                                }

                                // Sorting puts the strongest signal first; keys -70 and -55 become
                                // [-55, -70]. Subtracting is enough here because rssi values are
                                // small.
                                if (rssiList.size() > 1) {
                                    // Sort the rssi list in descending order.
                                    Collections.sort(rssiList, new Comparator<Integer>() {
                                        @Override
                                        public int compare(Integer o1, Integer o2) {
                                            //降序排序
                                            return o2 - o1;
                                        }
                                    });
                                }
                                // 最佳数据集
                                JSONObject jobj = JSON.parseObject(threadDataSetMap.get(rssiList.get(0)));

                                String devId = jobj.getString("devId");
                                threadNetworkScanResult = new ThreadNetworkScanResult(null, devId);
                            }
                            break;
                    }
                }

                // 扫描结果返回
                EstablishResult establishResult = new EstablishResult(deviceTypeEnum, nodeId, wifiDeviceResult, threadNetworkScanResult);
                notifyPairSuccess(establishResult);
            }
        }, null, null);
    }

    /**
     * Every path calls the callback once with a list that may be empty. Early checks and the catch
     * call it on the current thread, while scan results are posted to the main thread. A null
     * callback returns quietly.
     */
    public void scanAroundWifiNetworks(ConnectResult connectResult, IThingMatterAvailableWiFiListCallback deviceAvailableWiFiListCallback) {
        // 封装扫描网络结果
        if(deviceAvailableWiFiListCallback == null){
            return;
        }
        List<WiFiScanResult> wifiDeviceInfoList = new ArrayList<>();
        // 参数检查
        if ((discoveryResult == null) || !discoveryResult.isThingMatter) {
            L.w(TAG, "show connect first or type not support");
            deviceAvailableWiFiListCallback.onMatterDeviceAvailableWiFiList(wifiDeviceInfoList);
            return;
        }
        MatterDeviceTypeEnum deviceTypeEnum = discoveryResult.deviceType;
        if (deviceTypeEnum != MatterDeviceTypeEnum.WIFI) {
            L.w(TAG, "show connect first or type not support");
            deviceAvailableWiFiListCallback.onMatterDeviceAvailableWiFiList(wifiDeviceInfoList);
            return;
        }
        // The ConnectResult must describe the same pairing: a Thing device of the same type and
        // the same nodeId; otherwise an empty list is returned.
        if ((connectResult == null) || !connectResult.isThingMatter || (connectResult.typeEnum != deviceTypeEnum) || (connectResult.nodeId != nodeId)) {
            L.w(TAG, "param check error");
            deviceAvailableWiFiListCallback.onMatterDeviceAvailableWiFiList(wifiDeviceInfoList);
            return;
        }

        L.i(TAG, "scanAroundNetwork for wifi");
        try{
            ChipDeviceController mainDeviceController = MatterControllerManager.getInstance().getDeviceController();
            if (mainDeviceController == null){
                L.w(TAG,"mainDeviceController is null");
                deviceAvailableWiFiListCallback.onMatterDeviceAvailableWiFiList(wifiDeviceInfoList);
                return;
            }
            // Looks up the pointer again for the stored nodeId, so this works only while that
            // device is still being commissioned.
            long devicePtr = mainDeviceController.getDeviceBeingCommissionedPointer(nodeId);
            ChipClusters.NetworkCommissioningCluster cluster = new ChipClusters.NetworkCommissioningCluster(devicePtr, MatterClustersOperate.ROOT_ENDPOINT_ID);
            cluster.scanNetworks(new ChipClusters.NetworkCommissioningCluster.ScanNetworksResponseCallback() {
                @Override
                public void onError(Exception error) {
                    L.e(TAG, "Scan networks failure " + error);
                    MainThreadPoster.INSTANCE.post(() -> {
                        deviceAvailableWiFiListCallback.onMatterDeviceAvailableWiFiList(wifiDeviceInfoList);
                    });
                }

                @Override
                public void onSuccess(Integer networkingStatus, Optional<String> debugText,
                                      Optional<ArrayList<ChipStructs.NetworkCommissioningClusterWiFiInterfaceScanResult>> wiFiScanResults,
                                      Optional<ArrayList<ChipStructs.NetworkCommissioningClusterThreadInterfaceScanResult>> threadScanResults) {
                    // 网络列表解析
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        if (wiFiScanResults.isPresent()) {
                            // wi-fi 网络列表
                            ArrayList<ChipStructs.NetworkCommissioningClusterWiFiInterfaceScanResult> scanResults = wiFiScanResults.get();
                            for(ChipStructs.NetworkCommissioningClusterWiFiInterfaceScanResult scanResult : scanResults){
                                String ssidName = new String(scanResult.ssid);
                                // 封装返回数据
                                WiFiScanResult wiFiScanResultDevice = new WiFiScanResult(scanResult.security,
                                        ssidName,
                                        ModuleBusiness.INSTANCE.getNacString(scanResult.bssid),
                                        scanResult.channel,
                                        scanResult.wiFiBand,
                                        scanResult.rssi);
                                wifiDeviceInfoList.add(wiFiScanResultDevice);
                            }
                        }
                    }
                    MainThreadPoster.INSTANCE.post(() -> {
                        deviceAvailableWiFiListCallback.onMatterDeviceAvailableWiFiList(wifiDeviceInfoList);
                    });
                }
            }, null, null);
        }catch (Exception exception){
            L.w(TAG,"get device being commissioned pointer exception: ",exception);
            deviceAvailableWiFiListCallback.onMatterDeviceAvailableWiFiList(wifiDeviceInfoList);
        }
    }

    /**
     * Fills the map with at most one dataset. With a gateway id, only the gateway's stored dataset
     * is considered. Otherwise it looks for the first scanned network whose cached dataset belongs
     * to the current fabric and to a device that is locally online.
     */
    public final void selectThreadDataset(ArrayList<ChipStructs.NetworkCommissioningClusterThreadInterfaceScanResult> scanResults,
            HashMap<Integer, String> threadDataSetMap) {
        // 优先判断是否使用了网关进行配网
        if(!TextUtils.isEmpty(gwId)){
            // The gateway dataset is accepted only when its devId equals gwId, and it is stored
            // under key 1, which is not an rssi.
            String dataSet = DatasetManagerInstance.INSTANCE.getDatasetInfo(gwId);
            if (TextUtils.isEmpty(dataSet)) {
                return;
            }
            JSONObject jsonObject = JSON.parseObject(dataSet);
            String gwDeviceId = jsonObject.getString("devId");
            if (gwId.equals(gwDeviceId)) {
                threadDataSetMap.put(1, dataSet);
            }
        }else{
            for (ChipStructs.NetworkCommissioningClusterThreadInterfaceScanResult scanResult : scanResults) {
                //筛选扫描到的Thread网络缓存的dataset
                String panId = Long.toHexString(scanResult.extendedPanId);
                L.i(TAG,"Scanned to the thread network： " + panId);
                String dataSet = DatasetManagerInstance.INSTANCE.getThreadDatasetInfo(panId);
                if (TextUtils.isEmpty(dataSet)) {
                    continue;
                }
                JSONObject jsonObject = JSON.parseObject(dataSet);
                String fabricId = jsonObject.getString("fabricId");
                long currentFabricId = MatterControllerManager.getInstance().getFabricId();
                L.i(TAG,"fabric info: current fabric: " + currentFabricId + " dataset fabric: " + fabricId);
                // The dataset's fabricId must equal the current fabric id written in decimal;
                // datasets from other fabrics are skipped.
                if (!TextUtils.equals(fabricId, Long.toString(currentFabricId))) {
                    continue;
                }

                String devId = jsonObject.getString("devId");
                ModuleBusiness business = ModuleBusiness.INSTANCE;
                // The first network whose device is known and locally online wins, and the loop
                // breaks, so scan order decides the choice, not signal strength.
                if (business.getDeviceBean(devId) != null && business.isLocalOnline(devId)) {
                    Integer rssi = scanResult.rssi;
                    threadDataSetMap.put(rssi, dataSet);
                    L.i(TAG,String.format("dataSet is: %s, rssi is %d", dataSet, rssi));
                    break;
                } else {
                    L.i(TAG,"current device not onLine ");
                }
            }
        }
    }

    /**
     * call establishPaseConnection， try get nodeId.
     * @param paseParameters establishPaseConnection params
     */
    public void establishPaseConnection(PASEParameters paseParameters) {
        // 配网连接建立请求
        try {
            discoveryResult = paseParameters.getDiscoveryResult();
            if (discoveryResult == null){
                L.i("thing_matter_pair ", "DiscoveryResult is empty");
                return;
            }
            long deviceNodeId = discoveryResult.nodeId;
            if (deviceNodeId <=0){
                return;
            }
            nodeId = deviceNodeId;
            // The admin vendor id is chosen from the discovery's msv and device type.
            int adminVendorId = MatterControllerManager.getVendorIdForDevice(discoveryResult.msv, discoveryResult.deviceType);
            L.i("thing_matter_pair ", "start PASE connection by: " + discoveryResult.discoveryType +
                    ",adminVendorId: " + adminVendorId + "， msv: " + discoveryResult.msv +
                    ", deviceType: " + discoveryResult.deviceType + ", customVid:" + MatterControllerManager.getCustomVendorId());
            // discoveryResult not null
            switch (discoveryResult.discoveryType) {
                case BLE:
                    // Set before the null check, so readDeviceType sees the transport even if this
                    // attempt stops early.
                    isMdnsDiscovery = false;
                    // BLE 搜索配网中
                    DiscoveryResult.BleDiscoveryResult resultBle = discoveryResult.bleResult;
                    if (resultBle == null) {
                            L.i(TAG, "BleDiscoveryResult is empty");
                            return;
                    }

                    int connId = resultBle.connectionId;
                    // message is built but not logged
                    new StringBuilder().append("Start establish PASE connection, connectionId: ").append(connId)
                            .append(" ,nodeId: ").append(nodeId).append(",code:").append(paseParameters.getSetupPinCode());

                    if (connId <= 0){
                        return;
                    }
                    // gwId is taken only here, right before the BLE session starts.
                    gwId = paseParameters.getGwId();
                    MatterService.getInstance().establishBlePaseConnection(adminVendorId,connId,nodeId,paseParameters.getSetupPinCode());
                    break;
                case MDNS:
                    MatterDiscoveryInfo resultMdns = discoveryResult.mdnsResult;
                    isMdnsDiscovery = true;
                    // mDNS 搜索配网中
                    if (resultMdns == null) {
                        L.i(TAG, "MatterDiscoveryInfo is empty");
                        return;
                    }
                    L.i(TAG, "mdnsResult ip address: " + resultMdns.ipAddress + ",port" + resultMdns.port);
                    // Drops an IPv6 zone suffix before connecting; "fe80::1%wlan0" becomes
                    // "fe80::1".
                    String ipAddress = resultMdns.ipAddress.split("%")[0];
                    L.i(TAG, "ip address: " + ipAddress);
                    int port = resultMdns.port;
                    MatterService.getInstance().establishMdnsPaseConnection(adminVendorId, nodeId, ipAddress, port, paseParameters.getSetupPinCode());
                    break;
                // Any other discovery type starts no session and reports nothing.
                default:
                    break;
            }
        }catch (Throwable throwable){
            L.w(TAG,"establishPaseConnection ",throwable);
            // error "3011"
            notifyPairError("3011",throwable.toString());
        }
    }

    public final void notifyPairSuccess(EstablishResult establishResult){
        L.i("thing_matter_pair ", "pair success: " + establishResult.toString());
        // The listener is detached before the result is posted, so later service events no longer
        // reach this object.
        MatterService.getInstance().clearListener();

        if (pairCallback != null){
            // Delivery is posted to the main thread, and the callback reference is cleared only
            // after it has run.
            MainThreadPoster.INSTANCE.post(() -> {
                pairCallback.matterPairSuccess(establishResult);
                pairCallback = null;
            });
        }
    }

    public final void notifyPairError(String errorCode,String errorMsg){
        L.e("thing_matter_pair ", "pair errorCode: " + errorCode + " errorMsg" + errorMsg);

        if (pairCallback != null){
            // Same main-thread delivery as success; here the service listener is cleared after the
            // post instead of before it.
            MainThreadPoster.INSTANCE.post(() -> {
                pairCallback.onError(errorCode,errorMsg);
                pairCallback = null;
            });
        }

        MatterService.getInstance().clearListener();
    }
}
