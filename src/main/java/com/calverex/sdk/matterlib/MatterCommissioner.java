/*
 * Drives one Matter pairing run from a setup payload to cloud activation and reports a single
 * outcome to a MatterActivatorCallback. commissionDevice validates the parameters, builds the
 * run's ThingMatterDeviceBean and starts the timeout; after missing gateway cache entries are
 * refreshed, handleDeviceCommission commissions on the network, over Wi-Fi or, with a gateway
 * dataset, over Thread. CommissioningListener then leads through checkVendorCompat into
 * cloudActivateDevice, which picks gateway Thread activation, an active status check, a token
 * write or the third-party chain of ConnectedDeviceListener, PartsInfoCallback,
 * EndpointReadCallback and ProductInfoCallback. The static ActivatorState.currentStatus moves from
 * pairing to cloud or third-party activating and back to idle in release, which closes the
 * controller only when the status is not idle. notifyError and onActivatorSuccess both null the
 * callback, so the caller hears at most one result.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import chip.devicecontroller.ChipClusters;
import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ChipStructs;
import chip.devicecontroller.GetConnectedDeviceCallbackJni;
import chip.devicecontroller.model.AttributeState;
import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.ClusterState;
import chip.devicecontroller.model.EndpointState;
import chip.devicecontroller.model.NodeState;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.api.IMatterActivatorListener;
import com.calverex.sdk.matter.bean.FabricInfo;
import com.calverex.sdk.matter.business.DatasetManagerInstance;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.control.ThingMatterController;
import com.calverex.sdk.matter.discover.ble.BleServiceConnectManager;
import com.calverex.sdk.matter.presenter.FabricInfoManager;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.sdk.matter.presenter.pipeline.MatterCommandUtils;
import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.sdk.matter.util.CountdownUtil;
import com.calverex.sdk.matter.util.RecordPairLog;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.MatterActivatorCallback;
import com.calverex.smart.sdk.api.MatterActivatorExtCallback;
import com.calverex.smart.sdk.api.MatterOnlineListener;
import com.calverex.smart.sdk.bean.CommissioningParameters;
import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.DeviceNodeBean;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;
import com.calverex.smart.sdk.bean.ThreadNetworkInfoBean;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One instance serves one pairing run; the listener classes in this package read its public fields
 * and call its methods directly, so deviceBean, vendorId, productId and activatorCallback are
 * shared between them.
 */
@RequiresApi
public class MatterCommissioner implements IMatterActivatorListener {
    public static final String TAG = "thing_matter ThingCommissionMatterDevice";

    /**
     * Set only when the constructor gets non-null parameters and nulled by release;
     * cloudActivateDevice tests it to stop a run that has already ended.
     */
    public CommissioningParameters commissioningParams;

    /**
     * Receives at most one outcome per instance: notifyError and onActivatorSuccess null it after
     * calling it, and release nulls it too.
     */
    public MatterActivatorCallback activatorCallback;

    /**
     * Built by commissionDevice and read by later steps and the listener classes; release leaves
     * it in place, so failure and success logging still work after the run has ended.
     */
    public ThingMatterDeviceBean deviceBean;


    /**
     * Written by CommissioningListener.onReadCommissioningInfo; startThirdPartyActivation formats
     * it as a decimal string, so an id never read goes out as "0".
     */
    public int vendorId;


    /**
     * Set alongside vendorId and formatted the same way.
     */
    public int productId;

    /**
     * Keeps both arguments only when the parameters are present. If they are null, the callback
     * hears 3029 and commissionDevice must not be called.
     */
    public MatterCommissioner(CommissioningParameters commissioningParams, MatterActivatorCallback callback) {
        // The callback is stored only so notifyError can deliver 3029 to it; notifyError then
        // nulls it again and calls release.
        if (commissioningParams == null) {
            L.e(TAG, "CommissioningParameters is empty!");
            if (callback != null) {
                this.activatorCallback = callback;
                notifyError("3029", "CommissioningParameters is empty");
            }
            return;
        }
        this.commissioningParams = commissioningParams;
        this.activatorCallback = callback;
    }

    /**
     * Precondition: the constructor received parameters. The connect result, setup payload and
     * node id are checked first, each failure ending the run with 3029 before any state changes;
     * then the device bean, pairing log and countdown are set up and work passes to
     * syncCacheThenCommission.
     */
    public void commissionDevice() {
        ConnectResult connectResult = commissioningParams.getConnectResult();
        if (connectResult == null) {
            L.w("thing_matter_pair ", "The discoveryResult is empty");
            notifyError("3029", "discoveryResult is empty");
            return;
        }
        SetupPayload setupPayload = commissioningParams.getSetupPayload();
        if (setupPayload == null) {
            L.w(TAG, "The SetupPayload is empty");
            notifyError("3029", "SetupPayload is empty");
            return;
        }
        String uuid = connectResult.uuid;
        long nodeId = connectResult.nodeId;

        L.i("thing_matter_pair ", "[commissionDevice] matter device node id is: " + nodeId);
        // Only 0 is rejected as a node id; any other value is used as given.
        if (nodeId == 0) {
            L.e(TAG, "invalid nodeId");
            notifyError("3029", "invalid nodeId");
            return;
        }
        deviceBean = new ThingMatterDeviceBean();
        deviceBean.setMatterDevUuid(uuid);
        deviceBean.setNodeId(nodeId);
        deviceBean.setThingProductId(connectResult.thingProductId);
        // Access type is 0 when isThingMatter is set and 1 otherwise; handleDeviceCommission,
        // cloudActivateDevice and activateWithEndpoints branch on it.
        deviceBean.setAccessType(connectResult.isThingMatter ? 0 : 1);
        FabricInfo fabricInfo = MatterControllerManager.getInstance().getFabricInfo();
        // Without fabric info the bean's fabric id is left unset.
        if (fabricInfo != null) {
            deviceBean.setFabricId(fabricInfo.fabricId);
        }
        deviceBean.setDeviceTypeEnum(connectResult.typeEnum);
        MatterControllerManager.getInstance().setLocalNodeId(nodeId);
        //记录pair埋点
        RecordPairLog.INSTANCE.token = commissioningParams.getToken();
        RecordPairLog.INSTANCE.updateStatType(connectResult.isThingMatter);
        RecordPairLog.INSTANCE.configStatStart();
        // The countdown starts before any commissioning call, so every later step runs under the
        // timeout from getTimeOut.
        CountdownUtil.INSTANCE.startCountdown(commissioningParams.getTimeOut());
        CountdownUtil.INSTANCE.setCountdownListener(new CountdownUtil.CountdownListener() {
            @Override
            public void onTimeout() {
                // After this fires, isTimeout makes onActivatorSuccess and onError drop late
                // results.
                notifyError("3008", "Activator out of time");
            }
        });
        // A gateway id from the parameters fills in only when discovery gave none; Thread
        // commissioning and gateway activation read connectResult.gwId later.
        if (TextUtils.isEmpty(connectResult.gwId) && !TextUtils.isEmpty(commissioningParams.getGwId())) {
            connectResult.gwId = commissioningParams.getGwId();
        }

        syncCacheThenCommission(connectResult, setupPayload);
    }


    /**
     * Interruption or cancellation
     */

    public void release() {
        if (activatorCallback != null) {
            activatorCallback = null;
        }
        if (commissioningParams != null) {
            commissioningParams = null;
        }
        // Stopping the countdown on every call means a released run cannot time out afterwards.
        CountdownUtil.INSTANCE.stopCountdown();
        L.i("thing_matter_pair ", "[release ] current status is: " + ActivatorState.currentStatus);

        // An empty or idle status means nothing is in progress, for example after a validation
        // error in commissionDevice or a second release, so the controller and BLE resources are
        // left alone.
        if (TextUtils.isEmpty(ActivatorState.currentStatus) || TextUtils.equals(ActivatorState.currentStatus, ActivatorState.STATUS_IDLE)) {
            return;
        } else {
            // The status is reset before the controller is closed, so a repeated release returns
            // at the idle check above; whether cloud activation was running is read first.
            boolean cloudActivating = TextUtils.equals(ActivatorState.currentStatus, ActivatorState.STATUS_CLOUD_ACTIVATING);
            ActivatorState.currentStatus = ActivatorState.STATUS_IDLE;
            ChipDeviceController controller = MatterControllerManager.getInstance().getController();
            if (controller == null) {
                L.e(TAG, "ChipDeviceController is empty");
                return;
            }
            // The controller is closed before BLE resources are released, and the activator
            // manager is released only when cloud activation had begun.
            controller.close();
            BleServiceConnectManager.INSTANCE.releaseConnectResource();
            if (cloudActivating) {
                ThingMatterActivatorManager.getInstance().release();
            }
        }
    }

    /**
     * The parameter shadows the field: deviceBean here is the cloud's DeviceBean, this.deviceBean
     * the run's Matter bean. ThingMatterActivatorManager calls this because handleDeviceCommission
     * registers the commissioner as its listener.
     */
    @Override
    public void onActivatorSuccess(DeviceBean deviceBean) {
        L.i("thing_matter_pair ", "---activator success--- " + deviceBean.getDevId());
        // A timed-out run was already reported as 3008 and released, so a late success is dropped
        // without being logged.
        if (CountdownUtil.INSTANCE.isTimeout()) return;
        CountdownUtil.INSTANCE.stopCountdown();
        // The new device id is copied onto the run's bean before saveActiveDeviceInfo, which hands
        // that bean to FabricInfoManager for devices that are not low-power.
        this.deviceBean.setDevId(deviceBean.getDevId());
        saveActiveDeviceInfo(deviceBean, this.deviceBean);
        if (activatorCallback != null) {
            L.i("thing_matter_pair ", "---commission finish--- " + deviceBean.getDevId());
            activatorCallback.onActivatorSuccess(deviceBean);
        }

        // Clearing the callback before release keeps any later notifyError from reaching the
        // caller.
        activatorCallback = null;
        RecordPairLog.INSTANCE.deviceUuid = deviceBean.getUuid();
        recordPairSuccess();
        release();
    }


    /**
     * Mirrors onActivatorSuccess: a failure after timeout is dropped; otherwise the run ends and
     * the failure is logged afterwards, which works because release keeps deviceBean.
     */
    @Override
    public void onError(String code, String advice) {
        L.i("thing_matter_pair ", "activator fail " + advice);
        if (CountdownUtil.INSTANCE.isTimeout()) return;
        CountdownUtil.INSTANCE.stopCountdown();
        notifyError(code, advice);
        recordPairFailure(code, advice);
    }


    /**
     * Requires deviceBean from commissionDevice. Sets the pairing status, registers this
     * commissioner and a CommissioningListener for the run's events, then starts commissioning:
     * on-network for mDNS discoveries, otherwise Wi-Fi or Thread by device type.
     */
    public final void handleDeviceCommission(ConnectResult connectResult, SetupPayload setupPayload) {
        // From here on release sees a non-idle status and closes the controller.
        ActivatorState.currentStatus = ActivatorState.STATUS_PAIRING;
        if (activatorCallback instanceof MatterActivatorExtCallback) {
            ((MatterActivatorExtCallback) activatorCallback).onCommissioningStatusUpdate(2);
        }
        L.i("thing_matter_pair ", "[PAIR_MATTER_ ] current status is: " + ActivatorState.STATUS_PAIRING);
        MatterCommissionHelper helper = MatterCommissionHelper.getInstance();
        ThingMatterActivatorManager.getInstance().setActivatorListener(this);
        CommissioningListener commissionListener = new CommissioningListener(this, connectResult, setupPayload);
        helper.setCompletionListener(commissionListener);
        long nodeId = deviceBean.getNodeId();
        if (connectResult.discoveryType == ConnectResult.DiscoveryType.MDNS) {
            //Gateway sharing
            if (connectResult.typeEnum == MatterDeviceTypeEnum.THREAD) {
                // For an mDNS Thread device the first Matter device with an id, a cached gateway
                // record whose proAbility has bit 0x01 set and a cached Matter bean ends the
                // search; its id replaces gwId only when it is online locally and on this
                // controller's fabric. Example: if device A lacks the bit and B has it but sits on
                // another fabric, the loop stops at B and gwId keeps its old value.
                List<DeviceRespBean> deviceRespList = ModuleBusiness.INSTANCE.getDeviceRespBeanList();
                if (deviceRespList != null && deviceRespList.size() > 0) {
                    for (DeviceRespBean deviceRespBean : deviceRespList) {
                        if (deviceRespBean.isMatter()) {
                            String devId = deviceRespBean.getDevId();
                            if (!TextUtils.isEmpty(devId)) {
                                HgwBean hgwBean = ModuleBusiness.INSTANCE.getCacheHgwBeanByDevId(devId);
                                if (hgwBean == null) { continue; }
                                //check the gateway's first ability bit
                                if ((hgwBean.proAbility & 0x01) > 0) {
                                    boolean isLocalOnline = ModuleBusiness.INSTANCE.isLocalOnline(devId);
                                    L.i("thing_matter_pair ", "[-share ] gateway is local online: " + isLocalOnline);
                                    // This local deviceBean shadows the field and holds the
                                    // candidate gateway's bean.
                                    ThingMatterDeviceBean deviceBean = MatterDeviceCacheManager.getInstance().getMatterDeviceBean(devId);
                                    if (deviceBean == null) {
                                        L.e("thing_matter_pair ", "gateway matterDevBean is null  ");
                                        continue;
                                    }
                                    if (deviceBean.getFabricId() == MatterControllerManager.getInstance().getFabricId() && isLocalOnline) {
                                        connectResult.gwId = devId;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Uses the discovered IP address and port with the payload's discriminator and PIN
            // code.
            helper.commissionOnNetwork(nodeId, connectResult.ipAddress, connectResult.port, setupPayload.discriminator.value, setupPayload.setupPinCode);
        } else {
            // Only WIFI and THREAD start commissioning on this path; other types start nothing
            // here.
            switch (connectResult.typeEnum) {
                // Because access type 1 is set exactly when isThingMatter is false, the test below
                // is true just for devices without isThingMatter, which get Wi-Fi credentials
                // without a token.
                case WIFI:
                    //third-party wifi device doesn't need the token written
                    if (deviceBean.getAccessType() == 1 && !connectResult.isThingMatter) {
                        helper.commissionWifi(commissioningParams.getSsid(), commissioningParams.getPassword(), nodeId);
                    } else {
                        L.i("thing_matter_pair ", "start write wifi token to device");
                        String token = commissioningParams.getToken();
                        long commissionedPointer = MatterControllerManager.getInstance().getController().getDeviceBeingCommissionedPointer(nodeId);
                        // The attribute is a JSON object holding the token and the node id in
                        // lowercase hex, e.g. {"t":"<token>","n":"ff"} for node 255.
                        String attr = "{\"t\":\"" + token + "\",\"n\":\"" + Long.toHexString(nodeId) + "\"}";
                        L.i("thing_matter_pair ", "write active token attribute for node: " + Long.toHexString(nodeId));
                        // Wi-Fi credentials are sent only after a zero return; any other value
                        // ends the run with 10001.
                        int ret = ThingMatterController.INSTANCE.writeActiveToken(commissionedPointer, attr);
                        if (ret == 0) {
                            L.i("thing_matter_pair ", "writeActiveToken onSuccess ");
                            helper.commissionWifi(commissioningParams.getSsid(), commissioningParams.getPassword(), nodeId);
                        } else {
                            L.w("thing_matter_pair ", "writeActiveToken error: " + ret);
                            notifyError("10001", "write token error");
                        }
                    }
                    break;
                case THREAD:
                    // Thread commissioning needs the gateway's dataset, so it depends on gwId
                    // having been filled in earlier.
                    queryThreadDataset(connectResult.gwId, helper, nodeId);
                    break;
            }
        }
    }

    /**
     * Only mDNS Thread runs need gateway beans in MatterDeviceCacheManager: Matter device ids with
     * no cached bean are collected and their nodes queried before handleDeviceCommission.
     * Commissioning goes ahead whether that query succeeds or fails, and at once when nothing is
     * missing.
     */
    public final void syncCacheThenCommission(final ConnectResult connectResult, final SetupPayload setupPayload) {
        // A set, so a device id listed twice is queried once.
        Set<String> sets = new HashSet<>();
        if (connectResult.discoveryType == ConnectResult.DiscoveryType.MDNS && connectResult.typeEnum == MatterDeviceTypeEnum.THREAD) {
            List<DeviceRespBean> deviceRespList = ModuleBusiness.INSTANCE.getDeviceRespBeanList();
            if (deviceRespList != null) {
                for (DeviceRespBean bean : deviceRespList) {
                    String devId = bean.getDevId();
                    if (bean.isMatter() && !TextUtils.isEmpty(devId)) {
                        //refresh cache when cache not exist
                        ThingMatterDeviceBean matterDeviceBean = MatterDeviceCacheManager.getInstance().getMatterDeviceBean(devId);
                        if (matterDeviceBean == null) {
                            sets.add(devId);
                        }
                    }
                }
            }
        }
        L.i("thing_matter_pair ", "[compatWithCacheSync] refresh devList : " + sets);
        if (!sets.isEmpty()) {
            FabricInfoManager.getInstance().queryDeviceNodes(sets, new IThingDataCallback<ArrayList<DeviceNodeBean>>() {
                @Override
                public void onSuccess(ArrayList<DeviceNodeBean> result) {
                    handleDeviceCommission(connectResult, setupPayload);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    handleDeviceCommission(connectResult, setupPayload);
                }
            });
        } else {
            handleDeviceCommission(connectResult, setupPayload);
        }
    }

    /**
     * Fetches the gateway's Thread dataset and starts Thread commissioning with it; an empty gwId,
     * a failed query, a missing "data" object, an unparsable bean or an empty dataset each end the
     * run with 3054.
     */
    public final void queryThreadDataset(String gwId, MatterCommissionHelper helper, long nodeId) {
        if (TextUtils.isEmpty(gwId)) {
            notifyError("3054", "gwId is empty");
            return;
        }
        DatasetManagerInstance.INSTANCE.queryDataset(gwId, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                if (jsonObject == null) {
                    L.w(TAG, "【queryDataset】 data is empty");
                    MatterCommissioner.this.notifyError("3054", "The dataSet does not exist");
                    return;
                }
                // The data object is converted to ThreadNetworkInfoBean only to read its dataSet
                // string.
                ThreadNetworkInfoBean threadNetworkInfoBean = JSON.parseObject(jsonObject.toJSONString(), ThreadNetworkInfoBean.class);
                if (threadNetworkInfoBean == null) {
                    L.w(TAG, "【queryDataset】 dataSet is empty");
                    MatterCommissioner.this.notifyError("3054", "The dataSet does not exist");
                    return;
                }
                final String msg = " threadNetworkInfo: " + jsonObject.toJSONString() + "devId is： " + gwId;
                String dataSet = threadNetworkInfoBean.getDataSet();
                if (TextUtils.isEmpty(dataSet)) {
                    L.w(TAG, " dataSet is empty");
                    MatterCommissioner.this.notifyError("3054", "The dataSet does not exist");
                    return;
                }
                // helper and nodeId are captured from the caller, so this commissions the node set
                // up in handleDeviceCommission.
                helper.commissionThread(dataSet, nodeId);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.w("thing_matter_pair ", "gateway dataSet does not exist:" + gwId);
                MatterCommissioner.this.notifyError("3054", "The dataSet does not exist");
            }
        });
    }


    /**
     * Skipped when deviceBean has not been built, as for errors raised before commissionDevice
     * gets that far.
     */
    public final void recordPairFailure(String responseCode, String errMsg) {
        if (deviceBean == null) {
            return;
        }
        RecordPairLog.INSTANCE.deviceKind = deviceBean.getDeviceTypeEnum().name();
        RecordPairLog.INSTANCE.isThingDevice = deviceBean.isThingMatter();
        RecordPairLog.INSTANCE.recordPairFailLog(responseCode, errMsg);
    }


    /**
     * Check the vendor compatibility of the aggregated device
     *
     * @param nodeId         Device ID
     * @param connectResult  Connection result
     * @param iResultCallback Callback for the result of checking
     */
    public final void checkVendorCompat(long nodeId, ConnectResult connectResult, IResultCallback iResultCallback) {
        // Only mDNS devices that are not Thread, are marked isThingMatter and lack containTCAS are
        // checked; all others report success at once and activation proceeds unchanged.
        if (connectResult.discoveryType == ConnectResult.DiscoveryType.MDNS && connectResult.typeEnum != MatterDeviceTypeEnum.THREAD
                && connectResult.isThingMatter && !connectResult.containTCAS) {
            ChipDeviceController mainDeviceController = MatterControllerManager.getInstance().getController();
            if (mainDeviceController == null) {
                // ActivationCallback follows this error, like every outcome of the check, with
                // cloud activation.
                iResultCallback.onError("error", "getMainDeviceController is null");
                return;
            }
            L.i(TAG, "checkVidForOldDeviceCompat: readFabricsAttribute");
            mainDeviceController.getConnectedDevicePointer(nodeId, new GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback() {
                @Override
                public void onConnectionFailure(long nodeId, Exception error) {
                    L.e(TAG, "checkVidForOldDeviceCompat onConnectionFailure() called with: nodeId = [" + nodeId + "], error = [" + error + "]");
                    iResultCallback.onError("error", "readFabricsAttribute onConnectionFailure() called with: nodeId = [" + nodeId + "], error = [" + error + "]");
                }

                @Override
                public void onDeviceConnected(long devicePointer) {
                    ArrayList<ChipAttributePath> paths = new ArrayList<>();
                    // If the path map lacks a key or holds a non-numeric value, the exception is
                    // only printed and the read goes out with an empty path list.
                    try {
                        Map<String, Object> pathMap = MatterCommandUtils.INSTANCE.readFabricInfoAttr();
                        paths.add(ChipAttributePath.newInstance(
                                Long.parseLong(String.valueOf(pathMap.get("endpointId"))),
                                Long.parseLong(String.valueOf(pathMap.get("clusterId"))),
                                Long.parseLong(String.valueOf(pathMap.get("attributeId")))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MatterClustersOperate.readAttributes(devicePointer, paths, false, new IThingDataCallback<NodeState>() {
                        @Override
                        public void onSuccess(NodeState result) {
                            List<Integer> vendorIdsList = null;
                            try {
                                // Walks the nested endpoint, cluster and attribute maps and
                                // extracts vendor ids from attribute values; an exception while
                                // walking is logged and the count uses whatever ids were extracted
                                // before it.
                                if (result != null && result.getEndpointStates() != null) {
                                    //EndpointState
                                    Map<Integer, EndpointState> endpointStates = result.getEndpointStates();
                                    for (int endpoint : endpointStates.keySet()) {
                                        Map<Long, ClusterState> clusterStates = endpointStates.get(endpoint).getClusterStates();
                                        for (long cluster : clusterStates.keySet()) {
                                            Map<Long, AttributeState> attributeStates = clusterStates.get(cluster).getAttributeStates();
                                            for (long attribute : attributeStates.keySet()) {
                                                AttributeState attributeState = attributeStates.get(attribute);
                                                Object obj = attributeState.getValue();
                                                vendorIdsList = extractVendorIds(obj);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                L.e(TAG, "readFabricsAttribute exception: " + e.getMessage());
                            }
                            int count = 0;
                            if (vendorIdsList == null) {
                                vendorIdsList = new ArrayList<>();
                            }
                            for (int vendorId : vendorIdsList) {
                                if (vendorId == MatterControllerManager.CUSTOM_VENDOR_ID) {
                                    count++;
                                }
                            }
                            L.i(TAG, "readFabricsAttribute vendorId count: " + count);
                            // Two or more fabrics carrying CUSTOM_VENDOR_ID mark the device
                            // thingActive, which sends cloudActivateDevice to the third-party
                            // path. Example: ids CUSTOM_VENDOR_ID, CUSTOM_VENDOR_ID and one other
                            // give count 2 and set the flag; a single match leaves it unchanged.
                            if (count >= 2) {
                                connectResult.thingActive = true;
                            }
                            // Any completed read counts as success, even when nothing was parsed.
                            iResultCallback.onSuccess();
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            L.e(TAG, "onError() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMessage + "]");
                            iResultCallback.onError("error", "readFabricsAttribute onConnectionFailure() called with: errorCode = [" + errorCode + "], error = [" + errorMessage + "]");
                        }
                    });
                }
            });
        } else {
            iResultCallback.onSuccess();
        }
    }

    public final void recordPairSuccess() {
        if (deviceBean == null) {
            return;
        }
        RecordPairLog.INSTANCE.deviceKind = deviceBean.getDeviceTypeEnum().name();
        RecordPairLog.INSTANCE.isThingDevice = deviceBean.isThingMatter();
        RecordPairLog.INSTANCE.recordPairSuccessLog();
    }

    /**
     * Returns the vendorID of each fabric descriptor in an ArrayList value; other values or
     * element types give an empty or shorter list, never null.
     */
    public final List<Integer> extractVendorIds(Object result) {
        List<Integer> vendorIds = new ArrayList<>();
        if (result instanceof ArrayList) {
            ArrayList<?> fabricDescriptorList = (ArrayList<?>) result;
            for (Object obj : fabricDescriptorList) {
                if (obj instanceof ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct) {
                    ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct fabricDescriptor =
                            (ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct) obj;
                    vendorIds.add(fabricDescriptor.vendorID);
                }
            }
        }
        return vendorIds;
    }

    /**
     * cloud activation
     *
     * @param nodeId    Device node ID
     * @param setupPayload Setup information
     * @param connectResult  Connection result
     */
    public final void cloudActivateDevice(long nodeId, SetupPayload setupPayload, ConnectResult connectResult) {
        // A run released meanwhile (timeout, cancel or error) goes no further: release has
        // cleared the parameters and the caller has had its answer.
        if (commissioningParams == null) return;
        // This status is what makes release also release ThingMatterActivatorManager.
        ActivatorState.currentStatus = ActivatorState.STATUS_CLOUD_ACTIVATING;

        if (activatorCallback instanceof MatterActivatorExtCallback) {
            ((MatterActivatorExtCallback) activatorCallback).onCommissioningStatusUpdate(4);
        }


        L.i("thing_matter_pair ", "[PAIR_MATTER_ ] current status is: " + ActivatorState.STATUS_CLOUD_ACTIVATING);
        int networkType;
        // networkType is 2 for mDNS discoveries whose type is not ON_NETWORK and 1 otherwise: an
        // mDNS Thread device gives 2, a non-mDNS Wi-Fi device 1.
        if (connectResult.discoveryType == ConnectResult.DiscoveryType.MDNS && connectResult.typeEnum != MatterDeviceTypeEnum.ON_NETWORK) {
            networkType = 2;
        } else {
            networkType = 1;
        }
        String gwId = connectResult.gwId;
        L.i(TAG, "cloudActiveDevice discoveryType:" + connectResult.discoveryType + " , thingActive: "
                + connectResult.thingActive + ",vid:" + vendorId + ",tcas: " + connectResult.containTCAS
                + ",access:" + deviceBean.getAccessType() + ",type:" + deviceBean.getDeviceTypeEnum() + ",thirdPid:" + deviceBean.getThingProductId() + ", gwId :" + gwId);

        // Access type 1, or an mDNS device flagged thingActive by checkVendorCompat, takes the
        // third-party path. Otherwise a Thread device activates through its gateway, or the
        // third-party path when gwId is empty; a non-mDNS Wi-Fi device already received its token
        // in handleDeviceCommission, so only the active status check starts; every remaining case
        // writes the token to the device first.
        if (deviceBean.getAccessType() == 1) {
            startThirdPartyActivation(setupPayload, connectResult.typeEnum, networkType, gwId);
        } else {
            if (connectResult.discoveryType == ConnectResult.DiscoveryType.MDNS && connectResult.thingActive) {
                startThirdPartyActivation(setupPayload, connectResult.typeEnum, networkType, gwId);
            } else {
                if (deviceBean.getDeviceTypeEnum() == MatterDeviceTypeEnum.THREAD) {
                    L.i("thing_matter_pair ", "Thread device onCommissioningComplete");
                    if (TextUtils.isEmpty(gwId)) {
                        startThirdPartyActivation(setupPayload, connectResult.typeEnum, networkType, gwId);
                    } else {
                        activateThreadDevice(gwId, nodeId, connectResult.uuid);
                    }
                } else if (deviceBean.getDeviceTypeEnum() == MatterDeviceTypeEnum.WIFI && connectResult.discoveryType != ConnectResult.DiscoveryType.MDNS) {
                    String token = commissioningParams.getToken();
                    ThingMatterActivatorManager.getInstance().startActiveStatusCheck(token);
                } else {
                    L.i("thing_matter_pair ", "start write token to device");
                    String token = commissioningParams.getToken();
                    MatterClustersOperate.writeActiveToken(token, nodeId, new ActiveTokenCallback(token, MatterCommissioner.this));
                }
            }
        }
    }

    /**
     * Writes the ACL entry that grants the gateway access to the device being commissioned.
     *
     * @param devicePointer Pointer of the device being commissioned.
     * @param gwId   The id of gateway.
     */
    public final void writeAclEntry(long devicePointer, String gwId) {
        // The flag is cleared before the write and set only on success, so it reflects this write.
        ThingMatterActivatorManager.getInstance().setAclWritten(false);
        ThingMatterDeviceBean gwDeviceBean = MatterDeviceCacheManager.getInstance().getMatterDeviceBean(gwId);
        ArrayList<Long> nodeList = new ArrayList<>();
        // With no cached gateway bean the ACL is written with an empty node list.
        if (gwDeviceBean != null) {
            nodeList.add(gwDeviceBean.getNodeId());
        }
        MatterClustersOperate.writeAccessControlAcl(devicePointer, nodeList, new ChipClusters.DefaultClusterCallback() {
            @Override
            public void onSuccess() {
                ThingMatterActivatorManager.getInstance().setAclWritten(true);
                L.i("thing_matter_pair ", "Access control ACL success");
            }

            @Override
            public void onError(Exception e) {
                L.i("thing_matter_pair ", "Access control ACL error：" + e.getMessage());
                // A failed write ends the whole run with 3010.
                recordPairFailure("3010", e.getMessage());
                notifyError("3010", e.getMessage());
            }
        });
    }

    /**
     * Hands Thread activation to ThingMatterActivatorManager with the run's timeout once the
     * gateway is known; a gateway missing from the cache is first looked up through
     * queryDeviceNodes, an empty answer ending the run with 3018 and a failed query with its own
     * code.
     */
    public final void activateThreadDevice(String gwId, long nodeId, String threadGuid) {
        L.i("thing_matter_pair ", "start thread matter device active. gwId is: " + gwId);
        ThingMatterDeviceBean gwDeviceBean = MatterDeviceCacheManager.getInstance().getMatterDeviceBean(gwId);
        if (gwDeviceBean != null) {
            L.i("thing_matter_pair ", "get device parent id success node id is: " + gwDeviceBean.getNodeId());
            ThingMatterActivatorManager.getInstance().activateThreadDevice(gwId, nodeId, threadGuid, commissioningParams.getTimeOut());
        } else {
            final Set<String> sets = new HashSet<>();
            sets.add(gwId);
            FabricInfoManager.getInstance().queryDeviceNodes(sets, new IThingDataCallback<ArrayList<DeviceNodeBean>>() {
                @Override
                public void onSuccess(ArrayList<DeviceNodeBean> deviceNodeBeans) {
                    // The answer is only checked for emptiness; activation still uses gwId, not a
                    // node from the reply.
                    if (deviceNodeBeans.size() == 0) {
                        L.i("thing_matter_pair ", "get gateway device node id fail ");
                        notifyError("3018", "fetch gateway nodeId failed");
                    } else {
                        ThingMatterActivatorManager.getInstance().activateThreadDevice(gwId, nodeId, threadGuid, commissioningParams.getTimeOut());
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    L.i("thing_matter_pair ", "get device parent id fail " + errorMessage);
                    recordPairFailure(errorCode, errorMessage);
                    notifyError(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Sets the third-party activating status and asks for a connected pointer to the device by its
     * fabric and node ids; ConnectedDeviceListener carries the ids, space, network type,
     * discriminator and gateway to the parts read. Vendor and product ids go as decimal strings,
     * e.g. vendorId 4660 as "4660".
     */
    public final void startThirdPartyActivation(SetupPayload setupPayload, MatterDeviceTypeEnum deviceTypeEnum, int networkType, String gwId) {
        CertifiedUtil.log(TAG, "thirdDevice activation start");
        ActivatorState.currentStatus = ActivatorState.STATUS_THIRD_PARTY_ACTIVATING;
        L.i(TAG, "[PAIR_MATTER_ ] current status is: " + ActivatorState.STATUS_THIRD_PARTY_ACTIVATING);
        String vid = Integer.toString(vendorId);
        String pid = Integer.toString(productId);
        long spaceId = commissioningParams.getSpaceId();
        int discriminator = setupPayload.discriminator.value;
        ThingMatterDeviceConnectManager.INSTANCE.getConnectedDevicePointer(deviceBean.getFabricId(), deviceBean.getNodeId(), new ConnectedDeviceListener(this, deviceTypeEnum, vid, pid, spaceId, networkType, discriminator, gwId));
    }

    /**
     * Read endpoint, operate according to the endpoint information.
     *
     * @param partsInfo      Default endpoint information.
     * @param deviceTypeEnum The type of the device.
     * @param devicePointer  Pointer of the connected device.
     * @param vid            The vendor id of the device.
     * @param pid            Product PID.
     * @param spaceId        Space id.
     * @param networkType    Network type.
     * @param discriminator  Discriminator.
     */
    public final void activateWithEndpoints(MatterClustersOperate.PartsBasicInfo partsInfo, MatterDeviceTypeEnum deviceTypeEnum, long devicePointer, String vid, String pid, long spaceId, int networkType, int discriminator, String gwId, long deviceFabricId, long deviceNodeId) {
        // type is the numeric code for the device type; networkType is the separate 1-or-2 value
        // from cloudActivateDevice.
        int type = MatterClustersOperate.getNetworkTypeCode(deviceTypeEnum);
        // Access type 1 devices have their endpoints read and a product looked up from them;
        // others get the platform product id fetched by uuid when the bean has none, then activate
        // directly.
        if (deviceBean.getAccessType() == 1) {
            // EndpointReadCallback's constructor takes type into its networkType field and
            // networkType into connectionType.
            MatterClustersOperate.readEndpoints(deviceFabricId, deviceNodeId, devicePointer, type, new EndpointReadCallback(this, partsInfo, vid, pid, devicePointer, spaceId, type, networkType, discriminator, gwId));
        } else {
            if (TextUtils.isEmpty(deviceBean.getThingProductId())) {
                MatterPairInfoClient matterPairInfoClient = new MatterPairInfoClient();
                matterPairInfoClient.queryThingProductId(deviceBean.getMatterDevUuid(), new IThingDataCallback<String>() {
                    @Override
                    public void onSuccess(String thirdPid) {
                        if (TextUtils.isEmpty(thirdPid)) {
                            // An empty product id or a failed lookup removes the fabric from the
                            // device and ends the run with 3062; on failure the lookup's code
                            // becomes the message.
                            MatterClustersOperate.removeFabric(devicePointer);
                            notifyError("3062", "getThingThirdProductInfo thirdPid is null ");
                        } else {
                            // Stored on the bean because activateThirdMatterDevice receives that
                            // bean.
                            deviceBean.setThingProductId(thirdPid);
                            ThingMatterActivatorManager.getInstance().activateThirdMatterDevice(spaceId, type, partsInfo, networkType, pid, vid, discriminator, deviceBean, devicePointer, gwId);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        L.e("thing_matter_pair ", "getThingThirdProductInfo error: " + errorCode + " " + errorMsg);
                        MatterClustersOperate.removeFabric(devicePointer);
                        notifyError("3062", errorCode);
                    }
                });
            } else {
                ThingMatterActivatorManager.getInstance().activateThirdMatterDevice(spaceId, type, partsInfo, networkType, pid, vid, discriminator, deviceBean, devicePointer, gwId);
            }
        }
    }


    /**
     * Runs after activation succeeds. Low-power products are disconnected and get an access
     * refresh; others are connected directly and get the activation notice and ACL once online.
     */
    public final void saveActiveDeviceInfo(DeviceBean deviceBean, ThingMatterDeviceBean matterDeviceBean) {
        long nodeId = matterDeviceBean.getNodeId();
        String productId = deviceBean.getProductId();
        String devId = deviceBean.getDevId();
        // Disconnect low-power battery devices that are activated successfully
        if (ModuleBusiness.INSTANCE.isLowPower(productId)) {
            L.i("thing_matter_pair ", "low power device, do not save active device info");
            ThingMatterDeviceConnectManager.INSTANCE.disconnect(devId);
            FabricInfoManager.getInstance().requestAccessRefresh(devId);
        } else {
            // Write device name and ACL and save fabricCategory information
            L.i("thing_matter_pair ", "save active device info, and write fabric name and acl");
            FabricInfoManager.getInstance().connectDirectDevice(deviceBean, matterDeviceBean);
            grantAccessWhenOnline(deviceBean, nodeId);
        }

        // Checked after either branch, so a gateway device has its dataset saved whether or not it
        // is low-power.
        if (ModuleBusiness.INSTANCE.isThingGateway(deviceBean)) {
            // save the gateway's dataset
            DatasetManagerInstance.INSTANCE.saveDataset(devId);
        }
    }

    /**
     * When the device is online now, the commission helper is told of the activation and
     * tripartite devices get their ACL at once; otherwise a listener does the same on that devId's
     * first online event and then unregisters itself.
     */
    public static void grantAccessWhenOnline(DeviceBean deviceBean, long nodeId) {
        ThingMatterDeviceConnectManager connectManager = ThingMatterDeviceConnectManager.INSTANCE;
        if (connectManager.isOnline(deviceBean.devId)) {
            MatterCommissionHelper.getInstance().notifyActivated(nodeId);
            if (deviceBean.isTripartiteMatter()) {
                FabricInfoManager.getInstance().writeAccessControlList(deviceBean.devId, null);
            }
        } else {
            connectManager.registerMatterOnlineListener(new MatterOnlineListener() {
                @Override
                public void onChange(String devId, boolean isOnline) {
                    // Offline events and events for other devices leave the listener registered.
                    if (isOnline && TextUtils.equals(devId, deviceBean.devId)) {
                        MatterCommissionHelper.getInstance().notifyActivated(nodeId);
                        if (deviceBean.isTripartiteMatter()) {
                            FabricInfoManager.getInstance().writeAccessControlList(deviceBean.devId, null);
                        }
                        ThingMatterDeviceConnectManager.INSTANCE.unregisterMatterOnlineListener(this);
                    }
                }
            });
        }
    }

    /**
     * The caller hears only the first error, since the callback is nulled right after; release
     * runs on every call, and its cleared parameters stop cloudActivateDevice from continuing a
     * finished run.
     */
    public final void notifyError(String errorCode, String errorMessage) {
        if (activatorCallback != null) {
            activatorCallback.onError(errorCode, errorMessage);
            activatorCallback = null;
        }
        release();
    }

}
