/*
 * Stores each DeviceNodeBean as fastjson text under its devId in one private preferences file, and
 * reads them back as beans for a requested set of device ids; removal drops a single entry.
 */
package com.calverex.sdk.matterlib;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.sdk.bean.DeviceNodeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The devices' fabric nodes last fetched from the cloud, kept by device id in the app's
 * preferences so they can be used when the cloud cannot be reached.
 */
public class FabricNodeCacheManager {
    private static final FabricNodeCacheManager INSTANCE = new FabricNodeCacheManager();

    public static FabricNodeCacheManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return ThingBaseSdk.getApplication().getSharedPreferences("matter_fabric_nodes", Context.MODE_PRIVATE);
    }

    /**
     * A bean whose devId is already stored overwrites that entry; all writes go through one editor
     * and are applied asynchronously.
     */
    public void saveMatterNodes(List<DeviceNodeBean> nodeBeans) {
        SharedPreferences.Editor editor = prefs().edit();
        for (DeviceNodeBean bean : nodeBeans) {
            editor.putString(bean.devId, JSON.toJSONString(bean));
        }
        editor.apply();
    }

    public ArrayList<DeviceNodeBean> getDeviceFabricNodes(Set<String> devIds) {
        ArrayList<DeviceNodeBean> list = new ArrayList<>();
        // Ids with no stored entry are skipped, so the result can be shorter than devIds or empty;
        // prefs() is looked up again for each id.
        for (String devId : devIds) {
            String node = prefs().getString(devId, null);
            if (node != null) {
                list.add(JSON.parseObject(node, DeviceNodeBean.class));
            }
        }
        return list;
    }

    public void removeMatterNodes(String devId) {
        prefs().edit().remove(devId).apply();
    }
}
