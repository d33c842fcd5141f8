package com.calverex.sdk.matter.business;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matterlib.ThreadDatasetStore;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Thread datasets of the home's gateways and which devices are gateways on each fabric.
 */
public enum DatasetManagerInstance {
    INSTANCE;

    private static final String DATASET_PREFIX = "DATASET_";
    private static final String PAN_PREFIX = "PAN_";

    private final Map<Long, Set<String>> gatewayIds = new ConcurrentHashMap<>();
    /** The gateway whose dataset a pairing without a named gateway uses. */
    public volatile String currentGatewayId;

    public void saveGatewayId(long fabricId, String devId) {
        gatewayIds.computeIfAbsent(fabricId, k -> ConcurrentHashMap.newKeySet()).add(devId);
    }

    public void removeGatewayId(long fabricId, String devId) {
        Set<String> ids = gatewayIds.get(fabricId);
        if (ids != null) {
            ids.remove(devId);
        }
    }

    public Set<String> getGatewayDeviceIds(long fabricId) {
        Set<String> ids = gatewayIds.get(fabricId);
        return ids == null ? new HashSet<>() : new HashSet<>(ids);
    }

    /** Keeps a gateway's dataset JSON ({"devId", "fabricId", "extendedPanId", "dataSet"}). */
    public void putDatasetInfo(String gwId, String datasetJson) {
        ThreadDatasetStore.put(DATASET_PREFIX + gwId, datasetJson);
        String panId = JSON.parseObject(datasetJson).getString("extendedPanId");
        if (panId != null) {
            ThreadDatasetStore.put(PAN_PREFIX + panId, datasetJson);
        }
        currentGatewayId = gwId;
    }

    public String getDatasetInfo(String gwId) {
        return ThreadDatasetStore.get(DATASET_PREFIX + gwId);
    }

    public String getThreadDatasetInfo(String extendedPanId) {
        return ThreadDatasetStore.get(PAN_PREFIX + extendedPanId);
    }

    public void removeDatasetInfo(String devId) {
        ThreadDatasetStore.put(DATASET_PREFIX + devId, null);
    }

    /** Marks the gateway's known dataset as the one to pair with. */
    public void saveDataset(String gwId) {
        if (getDatasetInfo(gwId) != null) {
            currentGatewayId = gwId;
        }
    }

    public void saveDataset() {
        saveDataset(currentGatewayId);
    }

    /** Answers {"data": dataset info} for a gateway whose dataset is known. */
    public void queryDataset(String gwId, IThingDataCallback<String> callback) {
        String info = getDatasetInfo(gwId);
        if (info == null) {
            callback.onError("3054", "The dataSet does not exist");
        } else {
            JSONObject result = new JSONObject();
            result.put("data", JSON.parseObject(info));
            callback.onSuccess(result.toJSONString());
        }
    }
}
