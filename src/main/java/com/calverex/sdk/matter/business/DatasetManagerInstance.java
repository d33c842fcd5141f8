package com.calverex.sdk.matter.business;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.presenter.ThingMatterMultipleFabricDevice;
import com.calverex.sdk.matterlib.ThreadDatasetStore;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Thread datasets of the home's gateways, asked from each gateway and kept, and which devices
 * are gateways on each fabric.
 */
public enum DatasetManagerInstance {
    /**
     * Enum singleton: one shared store for the whole process.
     */
    INSTANCE;

    /** The command a gateway answers with its Thread network: {"devId", "fabricId", "extendedPanId", "dataSet"}. */
    public static final String REQ_THREAD_DATASET = "thread_dataset_req";
    private static final String DATASET_PREFIX = "DATASET_";
    private static final String PAN_PREFIX = "PAN_";

    /**
     * Each fabric gets a concurrent key set, so adds and removes from several threads need no
     * lock.
     */
    private final Map<Long, Set<String>> gatewayIds = new ConcurrentHashMap<>();
    /** The gateway whose dataset was kept last. */
    public volatile String currentGatewayId;

    public void saveGatewayId(long fabricId, String devId) {
        // The set is created once per fabric. Adding the same devId twice keeps one entry.
        gatewayIds.computeIfAbsent(fabricId, k -> ConcurrentHashMap.newKeySet()).add(devId);
    }

    public void removeGatewayId(long fabricId, String devId) {
        Set<String> ids = gatewayIds.get(fabricId);
        // An unknown fabric or an absent device does nothing. A set emptied this way stays in the
        // map.
        if (ids != null) {
            ids.remove(devId);
        }
    }

    public Set<String> getGatewayDeviceIds(long fabricId) {
        Set<String> ids = gatewayIds.get(fabricId);
        // Always returns a copy and never null, so callers may change it without touching the
        // stored set.
        return ids == null ? new HashSet<>() : new HashSet<>(ids);
    }

    /** Keeps a gateway's dataset JSON under its device id and its extended PAN id. */
    private void putDatasetInfo(String gwId, JSONObject info) {
        // Stored twice, so the dataset can be found by gateway or by extended PAN id. The PAN key
        // is written only when that field is present.
        ThreadDatasetStore.put(DATASET_PREFIX + gwId, info.toJSONString());
        String panId = info.getString("extendedPanId");
        if (panId != null) {
            ThreadDatasetStore.put(PAN_PREFIX + panId, info.toJSONString());
        }
        // Set after storing, so saveDataset() with no argument refreshes this gateway next.
        currentGatewayId = gwId;
    }

    public String getDatasetInfo(String gwId) {
        return ThreadDatasetStore.get(DATASET_PREFIX + gwId);
    }

    public String getThreadDatasetInfo(String extendedPanId) {
        return ThreadDatasetStore.get(PAN_PREFIX + extendedPanId);
    }

    public void removeDatasetInfo(String devId) {
        // Writes null under the device-id key only. The entry under the extended PAN id is not
        // touched.
        ThreadDatasetStore.put(DATASET_PREFIX + devId, null);
    }

    /** Asks the gateway for its dataset and keeps it. */
    public void saveDataset(String gwId) {
        // Both results are dropped here; storing happens inside queryDataset.
        queryDataset(gwId, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }

    /** Refreshes the dataset of the gateway kept last. */
    public void saveDataset() {
        // Does nothing until some gateway's dataset has been kept.
        if (currentGatewayId != null) {
            saveDataset(currentGatewayId);
        }
    }

    /**
     * Asks the gateway over MQTT for its Thread network; the answer ({"reqType", "data": dataset
     * info}) is kept when it holds a dataset and handed on as it came.
     */
    public void queryDataset(String gwId, IThingDataCallback<String> callback) {
        // MQTT is the only channel listed for the request.
        ArrayList<DeviceRespBean.CommunicationModuleT> channels = new ArrayList<>();
        DeviceRespBean.CommunicationModuleT mqtt = new DeviceRespBean.CommunicationModuleT();
        mqtt.setType(CommunicationEnum.MQTT.getType());
        channels.add(mqtt);
        new ThingMatterMultipleFabricDevice(gwId).publishCommand(REQ_THREAD_DATASET, new JSONObject(), channels, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An answer without a "data" object, or whose data has no "dataSet", is passed on
                // but not stored.
                JSONObject info = JSON.parseObject(result).getJSONObject("data");
                if (info != null && info.getString("dataSet") != null) {
                    putDatasetInfo(gwId, info);
                }
                // The raw result is passed on whether or not it was stored.
                callback.onSuccess(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }
}
