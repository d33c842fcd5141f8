package com.calverex.smart.ota.ui.kit.util;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;

public class DeviceUtils {

    /**
     * The device from the SDK's device cache; null when the device SDK is absent or the device is
     * not cached.
     */
    public static DeviceBean getDeviceBean(String devId) {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        // The plugin is checked first, so a missing device SDK gives null instead of an exception.
        return plugin == null ? null : plugin.getDevListCacheManager().getDev(devId);
    }
}
