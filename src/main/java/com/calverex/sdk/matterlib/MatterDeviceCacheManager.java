/*
 * In-memory map of ThingMatterDeviceBean by device id, shared through one instance and backed by a
 * ConcurrentHashMap so calls from several threads can use it.
 */
package com.calverex.sdk.matterlib;

import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Matter devices this app knows, by device id.
 */
public class MatterDeviceCacheManager {
    private static final MatterDeviceCacheManager INSTANCE = new MatterDeviceCacheManager();

    private final Map<String, ThingMatterDeviceBean> devices = new ConcurrentHashMap<>();

    public static MatterDeviceCacheManager getInstance() {
        return INSTANCE;
    }

    public void addMatterDevice(ThingMatterDeviceBean bean) {
        // Null beans and beans without a devId are ignored, as ConcurrentHashMap takes no null
        // keys; a later bean with the same id replaces the earlier one.
        if (bean != null && bean.getDevId() != null) {
            devices.put(bean.getDevId(), bean);
        }
    }

    public ThingMatterDeviceBean getMatterDeviceBean(String devId) {
        return devId == null ? null : devices.get(devId);
    }

    public ThingMatterDeviceBean remove(String devId) {
        return devId == null ? null : devices.remove(devId);
    }
}
