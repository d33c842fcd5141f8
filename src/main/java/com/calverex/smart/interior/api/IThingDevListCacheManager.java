package com.calverex.smart.interior.api;

import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

/**
 * The device list cache, filled from the cloud; unknown ids give null.
 */
public interface IThingDevListCacheManager {
    /**
     * Gives null for an id not in the cache; the activator uses this to tell new devices.
     */
    DeviceBean getDev(String devId);

    DeviceRespBean getDevRespBean(String devId);

    /**
     * The sub-device with node id cid behind the gateway gwId.
     */
    DeviceRespBean getSubDev(String gwId, String cid);

    List<DeviceBean> getDevList();

    List<DeviceRespBean> getDevRespBeanList();
}
