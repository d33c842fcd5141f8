/*
 * Drives Matter device activation and gateway binding from one shared singleton. Thread
 * sub-devices are activated through a gateway: network parameters reach it by local control with
 * an MQTT fallback, or as a query whose reply carries the uuid, and a gateway sub-device activator
 * then waits for the device with that uuid. Third-party devices are registered with the cloud and
 * then queried. After activation, notifyGatewayBind connects to the device, writes an ACL through
 * DeviceConnectCallback and AclWriteCallback, and publishes a bind notification to each online
 * gateway. Results go to the single activatorListener, and release stops the current activator and
 * timer and drops the listener.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.RequiresApi;

import chip.devicecontroller.ChipDeviceController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.api.IMatterActivatorListener;
import com.calverex.sdk.matter.business.DatasetManagerInstance;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.control.ThingMatterController;
import com.calverex.sdk.matter.presenter.FabricInfoManager;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.sdk.matter.presenter.ThingMatterMultipleFabricDevice;
import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.home.sdk.api.IThingDeviceActivator;
import com.calverex.smart.home.sdk.builder.ThingGwSubDevActivatorBuilder;
import com.calverex.smart.interior.api.IThingDeviceActivatorPlugin;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingHardwarePlugin;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.interior.enums.FrameTypeEnum;
import com.calverex.smart.interior.hardware.IThingHardwareResultCallback;
import com.calverex.smart.interior.hardware.ThingLocalNormalControlBean;
import com.calverex.smart.interior.hardware.builder.ThingQueryInfoBuilder;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingActivator;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDevActivatorListener;
import com.calverex.smart.sdk.api.IThingSmartActivatorListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.PauseStateData;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;
import com.calverex.smart.sdk.bean.ThirdMatterActiveBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ActivatorPauseStateUtils;

@RequiresApi
public final class ThingMatterActivatorManager {
    public static final String LOG_TAG = "thing_matter ThingMatterActivatorManager";

    /**
     * Cloud activation poller created by startActiveStatusCheck and assigned only when its
     * main-thread task runs. release stops and destroys it but leaves the field set.
     */
    public ActivatorTimer activeTimer;

    /**
     * Most recent gateway sub-device activator; each startGwThreadSubDevActivator call overwrites
     * it. release stops and destroys only the one held here.
     */
    public IThingActivator activator;

    /**
     * 1000 * 60 = 60000, handed to ActivatorTimer as its timeout.
     */
    public final long timeoutMillis = 1000 * 60;

    /**
     * Single receiver of activation results and errors. Every use checks it for null, so once
     * release clears it, later callbacks are dropped.
     */
    public IMatterActivatorListener activatorListener;

    /**
     * Becomes true through setAclWritten after an ACL write succeeds. While it is true,
     * notifyGatewayBind sends bind notifications without connecting to the device. release does
     * not reset it.
     */
    public boolean aclWritten = false;

    public ThingMatterActivatorManager() {
    }

    /**
     * Holder idiom: INSTANCE is built when the holder class is first initialised, which the first
     * getInstance call triggers, and JVM class initialisation makes that happen once.
     */
    public static final class SingletonHolder {
        public static final ThingMatterActivatorManager INSTANCE = new ThingMatterActivatorManager();
    }

    public static ThingMatterActivatorManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setActivatorListener(IMatterActivatorListener activatorListener) {
        this.activatorListener = activatorListener;
    }

    /**
     * Returns null when no IThingDeviceActivatorPlugin service is registered;
     * startGwThreadSubDevActivator turns that into error 3006.
     */
    public final IThingDeviceActivator getActivatorInstance() {
        IThingDeviceActivatorPlugin plugin = PluginManager.service(IThingDeviceActivatorPlugin.class);
        if (plugin == null) {
            // IThingDeviceActivatorPlugin not implemented
            return null;
        }
        return plugin.getActivatorInstance();
    }

    /**
     * check if the device in the progress of active. after device controller commission the device, the device
     * may be not in cloud so check the progress of active. if the active failed or timeout, the process of commission fail
     */
    public void startActiveStatusCheck(final String token) {
        // The timer is built and started inside a task posted to the main thread, so activeTimer
        // is only assigned when that task runs.
        MainThreadPoster.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                L.i("thing_matter_pair ", "start checkDeviceActiveStatus token is : " + token);
                // On success the timer is stopped and destroyed before the listener hears of it;
                // on error it is only stopped.
                activeTimer = new ActivatorTimer(token, timeoutMillis, new IThingDevActivatorListener() {
                    @Override
                    public void onActiveSuccess(DeviceBean deviceBean) {
                        CertifiedUtil.recordLog(LOG_TAG, "cloud active success.");
                        CertifiedUtil.saveLog();
                        L.i("thing_matter_pair ", "checkDeviceActiveStatus success: " + deviceBean.getDevId());
                        CertifiedUtil.recordLog(LOG_TAG, "cloud active success");
                        CertifiedUtil.saveLog();
                        activeTimer.stop();
                        activeTimer.onDestroy();
                        if (activatorListener != null) {
                            activatorListener.onActivatorSuccess(deviceBean);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        L.i("thing_matter_pair ", "checkDeviceActiveStatus fail:" + errorMsg);
                        activeTimer.stop();
                        if (activatorListener != null) {
                            activatorListener.onError(errorCode, errorMsg);
                        }
                    }
                });
                activeTimer.start();
            }
        });
    }

    public void activateThreadDevice(String gwId, long nodeId, String uuid, long timeoutInSeconds) {
        /**
         * activate thread device
         * send network params to thread device via gw
         * wait thread device request cloud activator data(with uuid)
         */

        long adminFabricId = MatterControllerManager.getInstance().getFabricId();
        // Admin fabric and node ids come from the controller manager; the compressed fabric id is
        // derived from the admin fabric id, not from the device.
        long adminNodeId = MatterControllerManager.getInstance().getNodeId();

        long compressedFabricId = MatterControllerManager.getInstance().getCompressedFabricId(adminFabricId);
        // The three ids are encoded differently. adminNode 255 gives "ff" and keeps a minus sign
        // if negative. A compressed fabric id of 26 gives "1a" as unsigned hex. A nodeId of 26
        // gives "000000000000001a", always 16 digits.
        String adminNode = Long.toString(adminNodeId, 16);
        L.i(LOG_TAG, "compressedFabricId is :" + compressedFabricId);
        String compressedFabricIdHex = Long.toHexString(compressedFabricId);
        String nodeIdHex = String.format("%016x", nodeId);

        // Request used in both branches:
        // {"reqType":"thread_network_params_req","data":{"nodeId","fabricId","adminNode"}}.
        JSONObject resultObject = new JSONObject();
        resultObject.put("reqType", "thread_network_params_req");
        JSONObject dataJSONObject = new JSONObject();
        dataJSONObject.put("nodeId", nodeIdHex);
        dataJSONObject.put("fabricId", compressedFabricIdHex);
        dataJSONObject.put("adminNode", adminNode);
        resultObject.put("data", dataJSONObject);
        L.i("thing_matter_pair ", "[Thread sub device ] thread_network_params_req data: " + dataJSONObject.toJSONString());

        ModuleBusiness moduleBusiness = ModuleBusiness.INSTANCE;
        // Both checks run before anything is sent: a missing device instance is reported as 3006
        // and a missing gateway response bean as 3019, and either one returns at once.
        if (moduleBusiness.getThingDeviceInstance() == null) {
            if (activatorListener != null) {
                activatorListener.onError("3006", "IThingDeviceListManager is empty");
            }
            return;
        }
        DeviceRespBean hgwBean = moduleBusiness.getDeviceRespBean(gwId);
        if (hgwBean == null) {
            if (activatorListener != null) {
                activatorListener.onError("3019", "Gateway does not exist or LAN is not online");
            }
            return;
        }

        // An empty or null uuid takes the search path, where the uuid arrives in the gateway's
        // reply. A known uuid is used to send the params and then wait for that device.
        if (TextUtils.isEmpty(uuid)) {
            // call hgw activator
            L.i(LOG_TAG, "[Thread sub device ] uuid is empty , activator device.");
            searchThreadSubDevice(gwId, timeoutInSeconds, resultObject, hgwBean);
        } else {
            // Params go out as an FRM_LAN_EXT_STREAM frame. sendThreadNetworkParams falls back to
            // MQTT if the local send fails, and success on either path leads to onSuccess here.
            ThingMatterActivatorManager.sendThreadNetworkParams(hgwBean, resultObject, FrameTypeEnum.FRM_LAN_EXT_STREAM.getType(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    L.i(LOG_TAG, "[Thread sub device ] thread_network_params_req error " + error);
                    if (activatorListener != null) {
                        activatorListener.onError(code, error);
                    }
                }

                @Override
                public void onSuccess() {
                    L.i(LOG_TAG, "[Thread sub device ] thread_network_params_req success start loop");
                    // ACTIVATING is set only once the params were delivered, so a send failure
                    // leaves the previous state untouched.
                    ActivatorState.currentState = ActivatorState.ACTIVATING;
                    L.i(LOG_TAG, "[PAIR_MATTER_ ] current activator status is: " + ActivatorState.currentState);
                    // Passing uuid means the activator keeps running past unrelated sub-devices
                    // and stops on the matching one.
                    startGwThreadSubDevActivator(gwId, uuid, timeoutInSeconds, new IThingSmartActivatorListener() {
                        @Override
                        public void onStep(String step, Object data) {
                            L.i("thing_matter_pair ", "[Thread sub device ] activator onStep： " + step);
                        }

                        @Override
                        public void onActivatorStatePauseCallback(PauseStateData pauseStateData) {
                            // Pause states are reported with this listener as the source; they are
                            // not forwarded to activatorListener.
                            ActivatorPauseStateUtils.reportAttribute(this, pauseStateData);
                        }

                        @Override
                        public void onActiveSuccess(DeviceBean devResp) {
                            // State becomes ACTIVATED and the listener is told only when the added
                            // device's uuid equals the requested one. An unrelated sub-device
                            // yields no callback, and the activator keeps waiting.
                            L.i("thing_matter_pair ", "[PAIR_MATTER_ ] activatorThreadDevice success " + devResp.getDevId() + " uuid：" + uuid + " device uuid：" + devResp.getUuid());
                            // check that the activated device's uuid matches
                            if (TextUtils.equals(uuid, devResp.getUuid())) {
                                ActivatorState.currentState = ActivatorState.ACTIVATED;
                                if (activatorListener != null) {
                                    activatorListener.onActivatorSuccess(devResp);
                                }
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            // Activator errors are forwarded with their own code and leave
                            // ActivatorState unchanged.
                            L.e("thing_matter_pair ", "[Thread sub device ] activator fail： " + errorMsg);
                            if (activatorListener != null) {
                                activatorListener.onError(errorCode, errorMsg);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Search path for a Thread sub-device whose uuid is not yet known. It first starts an
     * activator without a uuid that collects reported devices, then queries the gateway with the
     * params. The reply carries the uuid, which is matched against what was collected or, if
     * nothing was collected, used to start a second activator.
     */
    public final void searchThreadSubDevice(String gwId, long timeoutInSeconds, JSONObject resultObject, DeviceRespBean hgwBean) {
        // Filled by the first activator's callback and read when the gateway reply arrives; it is
        // the only state the two callbacks share.
        final List<DeviceBean> foundDevices = new ArrayList<>();
        HgwBean bean = ModuleBusiness.INSTANCE.getCacheHgwBeanByDevId(gwId);
        // Unlike activateThreadDevice, this method takes the gateway from the cached HgwBean,
        // whose version is used for the query; a missing bean ends the search with 3019.
        if (bean == null) {
            if (activatorListener != null) {
                L.w("thing_matter_pair ", "Gateway does not exist or LAN is not online");
                activatorListener.onError("3019", "Gateway does not exist or LAN is not online");
            }
            return;
        }
        // With a null uuid, the wrapper stops this activator after the first device it reports.
        startGwThreadSubDevActivator(gwId, null, timeoutInSeconds, new IThingSmartActivatorListener() {
            @Override
            public void onStep(String step, Object data) {
                L.i("thing_matter_pair ", "[Thread sub device ] found device onStep： " + step);
            }

            @Override
            public void onActivatorStatePauseCallback(PauseStateData pauseStateData) {
                ActivatorPauseStateUtils.reportAttribute(this, pauseStateData);
            }

            @Override
            public void onActiveSuccess(DeviceBean devResp) {
                L.i("thing_matter_pair ", "[PAIR_MATTER_ ] Thread subDevice found success " + devResp.getDevId());
                // Devices are only collected here; success is decided after the gateway reply
                // supplies the uuid.
                foundDevices.add(devResp);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (activatorListener != null) {
                    L.e("thing_matter_pair ", "[Thread sub device ] found device fail： " + errorMsg);
                    activatorListener.onError(errorCode, errorMsg);
                }
            }
        });


        String version = bean.getVersion();
        IThingHardwarePlugin hardwarePlugin = PluginManager.service(IThingHardwarePlugin.class);
        // The query is sent with needResponse set, so the gateway reply's bytes reach onSuccess.
        // The body is the resultObject built by activateThreadDevice, sent with the local key from
        // hgwBean and frame type FRM_LAN_EXT_STREAM.
        hardwarePlugin.getHardwareBusinessInstance().getFrameTypeQueryManager().newHardwareQueryInstance(new ThingQueryInfoBuilder().setNeedResponse(true).setDevId(gwId).setData(resultObject).setLocalKey(hgwBean.getLocalKey()).setVersion(version).setFrameType(FrameTypeEnum.FRM_LAN_EXT_STREAM.getType()).setCallback(new IThingHardwareResultCallback() {
            @Override
            public void onSuccess(boolean isLanOnline, byte[] data) {
                L.i("thing_matter_pair ", "getDeviceLocalFirmwareInfo success ");
                // An empty or null reply ends here with no listener call, leaving the outcome to
                // the activator already started.
                if (data == null || data.length == 0) {
                    return;
                }
                // The reply is decoded with the platform default charset and parsed as JSON; only
                // its "uuid" field is used.
                String stringData = new String(data);
                L.i(LOG_TAG, "registerDevResponseListener data :" + stringData);
                final String uuid = JSON.parseObject(stringData).getString("uuid");
                // Example: a reply of {"uuid":"u1"} that arrives before any device was collected
                // starts a second activator filtered on "u1", and success is reported only for a
                // device whose uuid is "u1".
                if (foundDevices.isEmpty()) {
                    L.i(LOG_TAG, "The uuid has arrived and has not listened to the addition of sub-device");
                    // 没有找到，可能需要重新再找一次
                    startGwThreadSubDevActivator(gwId, uuid, timeoutInSeconds, new IThingSmartActivatorListener() {
                        @Override
                        public void onStep(String step, Object data) {
                            L.i("thing_matter_pair ", "[Thread sub device ] found device onStep： " + step);
                        }

                        @Override
                        public void onActivatorStatePauseCallback(PauseStateData pauseStateData) {
                            ActivatorPauseStateUtils.reportAttribute(this, pauseStateData);
                        }

                        @Override
                        public void onActiveSuccess(DeviceBean subDev) {
                            L.i("thing_matter_pair ", "[PAIR_MATTER_ ] Thread subDevice found success " + subDev.getDevId() + " device uuid：" + subDev.getUuid());
                            if (TextUtils.equals(uuid, subDev.getUuid())) {
                                // Same uuid check as in activateThreadDevice: a mismatch produces
                                // no callback while the activator keeps waiting.
                                ActivatorState.currentState = ActivatorState.ACTIVATED;
                                if (activatorListener != null) {
                                    activatorListener.onActivatorSuccess(subDev);
                                }
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            if (activatorListener != null) {
                                L.e("thing_matter_pair ", "[Thread sub device ] found device fail： " + errorMsg);
                                activatorListener.onError(errorCode, errorMsg);
                            }
                        }
                    });
                } else {
                    // find all found devices
                    L.i("thing_matter_pair ", " listened to the addition of sub-device");
                    // Each collected device whose uuid equals the reply's uuid gets its own
                    // success callback. If none matches, this branch reports neither success nor
                    // error.
                    for (DeviceBean found : foundDevices) {
                        L.i("thing_matter_pair ", "[PAIR_MATTER_ ] Thread activator success " + found.getDevId() + " dev uuid: " + found.getUuid() + " uuid: " + uuid);
                        // check that the found device's uuid matches
                        if (TextUtils.equals(uuid, found.getUuid())) {
                            ActivatorState.currentState = ActivatorState.ACTIVATED;
                            if (activatorListener != null) {
                                activatorListener.onActivatorSuccess(found);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                L.i("thing_matter_pair ", "[Thread sub device ] thread_network_params_req error " + errorMsg);
                if (activatorListener != null) {
                    // A failed query is reported as 3006 whatever code the hardware layer gave,
                    // and the first activator is not stopped here.
                    activatorListener.onError("3006", errorMsg);
                }
            }
        })).query();
    }

    /**
     * Only one gateway sub-device activator is kept. A new call overwrites this.activator without
     * stopping the previous one. With a uuid, only the device with that uuid ends the activator.
     */
    public final void startGwThreadSubDevActivator(String gwId, String uuid, long timeoutInSeconds, IThingSmartActivatorListener smartActivatorListener) {
        // Without an activator plugin, the caller's listener gets 3006 and this.activator keeps
        // its previous value.
        IThingDeviceActivator activator = getActivatorInstance();
        if (activator == null) {
            smartActivatorListener.onError("3006", "IThingDeviceActivator is empty");
            return;
        }
        // This one-slot array lets the listener below reach the activator object, which only
        // exists once newGwThreadSubDevActivator returns. The same expression fills both the slot
        // and this.activator.
        final IThingActivator[] started = new IThingActivator[1];
        // The gateway id and timeoutInSeconds go to the builder unchanged.
        this.activator = started[0] = activator.newGwThreadSubDevActivator(new ThingGwSubDevActivatorBuilder().setDevId(gwId).setTimeOut(timeoutInSeconds).setListener(new IThingSmartActivatorListener() {
            @Override
            public void onStep(String step, Object data) {
                smartActivatorListener.onStep(step, data);
            }

            @Override
            public void onActivatorStatePauseCallback(PauseStateData pauseStateData) {
                // Pause states are reported here with the wrapper as the source and never reach
                // smartActivatorListener.
                ActivatorPauseStateUtils.reportAttribute(this, pauseStateData);
            }

            // The caller hears of each added device. After the first one (with a uuid, the one
            // with that uuid) this activator is stopped and destroyed, so later devices are not
            // reported by this instance.
            @Override
            public void onActiveSuccess(DeviceBean devResp) {
                smartActivatorListener.onActiveSuccess(devResp);
                // Example with uuid "u1": a device with uuid "u2" is reported first, so the caller
                // hears of it and the activator runs on. When "u1" arrives, the caller hears of it
                // and the activator is stopped and destroyed.
                if (started[0] != null && (TextUtils.isEmpty(uuid) || TextUtils.equals(uuid, devResp.getUuid()))) {
                    started[0].stop();
                    started[0].onDestroy();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Errors are passed through without stopping or destroying the activator.
                smartActivatorListener.onError(errorCode, errorMsg);
            }
        }));
        // Start comes after the assignment, so a callback fired during start already finds
        // started[0] set.
        this.activator.start();
    }

    /**
     * Stops and destroys the current activator and timer, and drops the listener. The fields keep
     * their references, so a second call stops and destroys the same objects again. aclWritten and
     * ActivatorState are left as they are.
     */
    public void release() {
        if (activator != null) {
            activator.stop();
            activator.onDestroy();
        }
        if (activeTimer != null) {
            activeTimer.stop();
            activeTimer.onDestroy();
        }
        if (activatorListener != null) {
            activatorListener = null;
        }
    }

    /**
     * Sends a bind notification about the device to gateways. With no controller, no gateway ids
     * or no known address, it returns after at most a log line. Otherwise it either sends right
     * away or first connects and writes the ACL, depending on aclWritten. No outcome reaches
     * activatorListener.
     */
    public final void notifyGatewayBind(ThingMatterDeviceBean device, Long powerSourceFeature, int source, String gwId, int protocolType) {
        ChipDeviceController controller = MatterControllerManager.getInstance().getController();
        if (controller == null) {
            return;
        }

        Set<String> gatewayDeviceIds;
        // The size of this set later decides only_you: a given gwId yields exactly one id, so
        // only_you becomes 1.
        if (TextUtils.isEmpty(gwId)) {
            // 根据添加设备阶段传了gwId 就不需要通知其他网关，不用获取其他网关
            gatewayDeviceIds = DatasetManagerInstance.INSTANCE.getGatewayDeviceIds(device.getFabricId());
        } else {
            L.i(LOG_TAG, "notifyGatewayBindDevice gwId: " + gwId);
            gatewayDeviceIds = new HashSet<>();
            gatewayDeviceIds.add(gwId);
        }
        if (gatewayDeviceIds.isEmpty()) {
            L.i(LOG_TAG, "notifyGatewayBindDevice gatewayDeviceIds is empty");
            return;
        }
        L.i(LOG_TAG, "notifyGatewayBindDevice devId: " + device.getDevId() + " gatewayDeviceIds: " + gatewayDeviceIds);

        // The compressed fabric id comes from the controller and is formatted with formatNodeId,
        // the same helper used for the device node id in the payload.
        String compressedFabricId = MatterCommonUtil.formatNodeId(controller.getCompressedFabricId());
        L.i(LOG_TAG, "notifyGatewayBindDevice compressedFabricId: " + compressedFabricId);
        long nodeId = device.getNodeId();
        long currentFabricId = device.getFabricId();
        // The address is looked up by the device's fabric id and node id; without one, nothing is
        // sent.
        Pair<String, Integer> ipAndPort = ThingMatterController.INSTANCE.getIpAndPort(currentFabricId, nodeId);
        if (ipAndPort == null) {
            L.w(LOG_TAG, "notifyGatewayBindDevice ipAndPort is null");
            return;
        }

        if (aclWritten) {
            sendBindNotification(ipAndPort, compressedFabricId, powerSourceFeature, nodeId, gatewayDeviceIds, source, protocolType);
            return;
        }

        // The connection and ACL write run asynchronously. DeviceConnectCallback carries every
        // value needed later, and only a successful ACL write leads to the notification.
        ThingMatterDeviceConnectManager.INSTANCE.getConnectedDevicePointer(currentFabricId, nodeId, new DeviceConnectCallback(this, gatewayDeviceIds, ipAndPort, compressedFabricId, powerSourceFeature, nodeId, source, protocolType));
    }

    /**
     * Builds one payload and publishes it as "matter_command" to each gateway that is
     * matter-online or local-online. Results for each gateway are only logged, and offline
     * gateways are skipped without retry.
     */
    public static void sendBindNotification(Pair<String, Integer> ipAndPort, String compressedFabricId, long powerSourceFeature, long nodeId, Set<String> gatewayDeviceIds, int source, int protocolType) {
        JSONObject data = new JSONObject();
        data.put("command", "thing_bind_notification");
        data.put("compressedFabricId", compressedFabricId);
        data.put("matterNodeId", MatterCommonUtil.formatNodeId(nodeId));
        data.put("powerSourceFeature", powerSourceFeature);
        data.put("protocolType", protocolType);
        data.put("ip", ipAndPort.first);
        data.put("port", ipAndPort.second);
        data.put("source", source);
        // Example: gatewayDeviceIds {"gw1"} gives only_you 1; {"gw1","gw2"} gives 0.
        data.put("only_you", gatewayDeviceIds.size() == 1 ? 1 : 0);

        // Transport list with the LAN entry first and the MQTT entry second. The same list and the
        // same data object are reused for every gateway.
        ArrayList<DeviceRespBean.CommunicationModuleT> communicationModuleTArrayList = new ArrayList<>();
        DeviceRespBean.CommunicationModuleT communicationLan = new DeviceRespBean.CommunicationModuleT();
        communicationLan.setType(CommunicationEnum.LAN.getType());
        // 直接发送
        communicationModuleTArrayList.add(communicationLan);
        DeviceRespBean.CommunicationModuleT communicationMqtt = new DeviceRespBean.CommunicationModuleT();
        communicationMqtt.setType(CommunicationEnum.MQTT.getType());
        // 间接发送
        communicationModuleTArrayList.add(communicationMqtt);

        for (String gatewayDeviceId : gatewayDeviceIds) {
            new StringBuilder().append("sendBindNotification data: ").append(data).append(" gatewayDeviceId: ").append(gatewayDeviceId);
            ModuleBusiness moduleBusiness = ModuleBusiness.INSTANCE;
            // A gateway counts as reachable when either online check passes.
            if (moduleBusiness.isMatterOnline(gatewayDeviceId) || moduleBusiness.isLocalOnline(gatewayDeviceId)) {
                L.i(LOG_TAG, gatewayDeviceId + " is online, can send command.");
                new ThingMatterMultipleFabricDevice(gatewayDeviceId).publishCommand("matter_command", data, communicationModuleTArrayList, new IThingDataCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        L.i(LOG_TAG, "sendBindNotification onSuccess: " + s);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        L.w(LOG_TAG, "sendBindNotification onError code: " + errorCode + " error: " + errorMessage);
                    }
                });
            } else {
                L.i(LOG_TAG, gatewayDeviceId + " is not local online or matter online");
            }
        }
    }

    /**
     * Called with true by AclWriteCallback once the ACL write succeeds.
     */
    public void setAclWritten(boolean aclWritten) {
        this.aclWritten = aclWritten;
    }

    /**
     * Sends thread params to a gateway by local control and, when that send fails, publishes them
     * over MQTT instead. A gateway not found locally, or one without the needed ability bit, gets
     * 3054 before anything is sent.
     */
    public static void sendThreadNetworkParams(DeviceRespBean hgwBean, JSONObject jsonObject, int frameType, IResultCallback resultCallback) {
        IThingHardwarePlugin hardwarePlugin = PluginManager.service(IThingHardwarePlugin.class);
        if (hardwarePlugin != null) {
            // The local HgwBean supplies the version and ability bits; the DeviceRespBean supplies
            // the devId and local key.
            HgwBean bean = hardwarePlugin.getHardwareInstance().getDevId(hgwBean.getDevId());
            if (bean == null) {
                L.e(LOG_TAG, "hgwbean == null");
                if (resultCallback != null) {
                    resultCallback.onError("3054", "device is not local online");
                }
                return;
            }
            // When bit 0 of proAbility is clear, nothing is sent and the caller hears 3054.
            if ((bean.proAbility & 1) == 0) {
                if (resultCallback != null) {
                    resultCallback.onError("3054", "gateway does not support thread network params");
                }
                return;
            }
            ThingLocalNormalControlBean clusterCmdBean = new ThingLocalNormalControlBean();
            clusterCmdBean.setDevId(hgwBean.getDevId()).setData(jsonObject).setVersion(bean.getVersion()).setLocalKey(hgwBean.getLocalKey()).setFrameType(frameType);
            // Local control is tried first: its onError triggers the MQTT fallback, and its
            // onSuccess reports success directly.
            hardwarePlugin.getHardwareInstance().normalControl(clusterCmdBean, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    // 发送失败，发送mqtt
                    ArrayList<DeviceRespBean.CommunicationModuleT> communicationModuleTArrayList = new ArrayList<>();
                    DeviceRespBean.CommunicationModuleT communicationMqtt = new DeviceRespBean.CommunicationModuleT();
                    communicationMqtt.setType(CommunicationEnum.MQTT.getType());
                    communicationModuleTArrayList.add(communicationMqtt);

                    // The MQTT payload is the inner data object with command "thread_dataset"
                    // added and both gwId and seq set to the gateway devId; the reqType wrapper is
                    // not sent.
                    JSONObject data = jsonObject.getJSONObject("data");
                    data.put("command", "thread_dataset");
                    data.put("gwId", hgwBean.getDevId());
                    data.put("seq", hgwBean.getDevId());

                    // Only MQTT is listed, and the method name sent is
                    // "thread_network_params_req".
                    new ThingMatterMultipleFabricDevice(hgwBean.getDevId()).publishCommand("thread_network_params_req", data, communicationModuleTArrayList, new IThingDataCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            L.i(LOG_TAG, "[MQTT] send notification onSuccess : " + s);
                            if (resultCallback != null) {
                                resultCallback.onSuccess();
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            L.w(LOG_TAG, "[MQTT] send notification onError code: " + errorCode + " error: " + errorMessage);
                            if (resultCallback != null) {
                                // Example: an MQTT error "timeout" reaches the caller as code 3054
                                // with message "timeout#", and the original error code is dropped.
                                resultCallback.onError("3054", errorMessage + '#');
                            }
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    if (resultCallback != null) {
                        resultCallback.onSuccess();
                    }
                }
            });
        }
    }

    /**
     * Registers a third-party Matter device with the cloud. On success it records the devId on
     * matterDeviceBean, connects the device, notifies gateways and queries the device to report
     * it. A failed registration calls removeFabric on devicePointer and reports 3017.
     */
    public void activateThirdMatterDevice(long homeId, int source, MatterClustersOperate.PartsBasicInfo nodeBasicInfo, int protocolType, String matterPid, String vendorId, int discriminator, ThingMatterDeviceBean matterDeviceBean, long devicePointer, String gwId) {
        L.i("thing_matter_pair ", "third matter device active start");
        MatterPairInfoClient pairClient = new MatterPairInfoClient();
        // Name and version come from nodeBasicInfo; the product id and node id come from
        // matterDeviceBean.
        pairClient.activateThirdDevice(homeId, source, nodeBasicInfo.name, nodeBasicInfo.version, protocolType, matterDeviceBean.getThingProductId(), vendorId, matterPid, discriminator, matterDeviceBean.getNodeId(), "", new IThingDataCallback<ThirdMatterActiveBean>() {
            @Override
            public void onSuccess(ThirdMatterActiveBean thirdMatterActiveBean) {
                // Continue the process of device adding
                CertifiedUtil.recordLog(LOG_TAG, "thirdDevice 激活 success");
                String devId = thirdMatterActiveBean.devId;
                CertifiedUtil.saveLog();
                L.i(LOG_TAG, "third matter device active success " + devId);
                // devId and control are set before connectMatterDevice and notifyGatewayBind run,
                // so both receive the bean with the cloud devId.
                matterDeviceBean.setDevId(devId);
                matterDeviceBean.setControl(true);
                FabricInfoManager.getInstance().connectMatterDevice(matterDeviceBean);
                // notifyGatewayBind is not awaited and reports nothing back, so the device query
                // below runs whatever happens to the bind notification.
                notifyGatewayBind(matterDeviceBean, nodeBasicInfo.powerSourceFeatureMap, source, gwId, protocolType);

                IThingDevicePlugin deviceInstance = PluginManager.service(IThingDevicePlugin.class);
                // State goes to ACTIVATING for the query and to ACTIVATED only when the query
                // succeeds; a failed query leaves it at ACTIVATING.
                ActivatorState.currentState = ActivatorState.ACTIVATING;
                L.i("thing_matter_pair ", "[PAIR_MATTER_ ] current activator status is: " + ActivatorState.currentState);
                deviceInstance.getThingSmartDeviceInstance().queryDev(homeId, devId, new IThingDataCallback<DeviceBean>() {
                    @Override
                    public void onSuccess(DeviceBean deviceBean) {
                        L.i("thing_matter_pair ", "[PAIR_MATTER_ ] third matter device query device success: " + devId);
                        ActivatorState.currentState = ActivatorState.ACTIVATED;
                        if (activatorListener != null) {
                            activatorListener.onActivatorSuccess(deviceBean);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (activatorListener != null) {
                            L.i("thing_matter_pair ", "third matter device query device onError: " + devId);
                            // The query's own code is replaced by 3016.
                            activatorListener.onError("3016", "Device query failed");
                        }
                    }
                });
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // The fabric is removed whether or not a listener is still set.
                MatterClustersOperate.removeFabric(devicePointer);
                if (activatorListener != null) {
                    L.e(LOG_TAG, "third matter device active fail errorCode:" + errorCode + ",msg:" + errorMessage);
                    // Registration errors are reported as 3017, dropping the cloud's code, which
                    // only appears in the log.
                    activatorListener.onError("3017", "Device active failed");
                }
            }
        });
    }

}
