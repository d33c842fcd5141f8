package com.calverex.sdk.matterlib;

import com.calverex.smart.sdk.bean.DeviceNodeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The devices' fabric nodes last fetched from the cloud, by device id.
 */
public class FabricNodeCacheManager {
    private static final FabricNodeCacheManager INSTANCE = new FabricNodeCacheManager();

    private final Map<String, DeviceNodeBean> nodes = new ConcurrentHashMap<>();

    public static FabricNodeCacheManager getInstance() {
        return INSTANCE;
    }

    public void saveMatterNodes(List<DeviceNodeBean> nodeBeans) {
        for (DeviceNodeBean bean : nodeBeans) {
            nodes.put(bean.devId, bean);
        }
    }

    public ArrayList<DeviceNodeBean> getDeviceFabricNodes(Set<String> devIds) {
        ArrayList<DeviceNodeBean> list = new ArrayList<>();
        for (String devId : devIds) {
            DeviceNodeBean bean = nodes.get(devId);
            if (bean != null) {
                list.add(bean);
            }
        }
        return list;
    }

    public void removeMatterNodes(String devId) {
        nodes.remove(devId);
    }
}
