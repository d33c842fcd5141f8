/*
 * Answers device questions from plugins registered with PluginManager. Each lookup fetches the
 * device or hardware plugin anew and yields null when the plugin is not registered, and the device
 * lookups also yield null for a null id. Device and response beans come from the device plugin's
 * list cache, and gateway beans come from the hardware plugin. The predicates build on
 * getDeviceBean, so a device that is not cached reads as false. lowPowerProductIds is a shared set
 * that callers fill.
 */
package com.calverex.sdk.matter.business;

import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingHardwarePlugin;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.api.IThingDeviceListManager;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The Matter layer's view of the device module: cached devices, their gateways and online state.
 */
public enum ModuleBusiness {
    INSTANCE;

    /** Products whose devices sleep (battery powered) and are not kept connected. */
    public final Set<String> lowPowerProductIds = new CopyOnWriteArraySet<>();

    /**
     * Looked up on every call, so a plugin registered after this enum was first used is still
     * found.
     */
    private IThingDevicePlugin devicePlugin() {
        return PluginManager.service(IThingDevicePlugin.class);
    }

    public IThingDeviceListManager getThingDeviceInstance() {
        IThingDevicePlugin plugin = devicePlugin();
        return plugin == null ? null : plugin.getThingSmartDeviceInstance();
    }

    public DeviceBean getDeviceBean(String devId) {
        IThingDevicePlugin plugin = devicePlugin();
        // A null id returns before the cache is asked.
        return plugin == null || devId == null ? null : plugin.getDevListCacheManager().getDev(devId);
    }

    public List<DeviceBean> getDeviceBeanList() {
        IThingDevicePlugin plugin = devicePlugin();
        return plugin == null ? null : plugin.getDevListCacheManager().getDevList();
    }

    public DeviceRespBean getDeviceRespBean(String devId) {
        IThingDevicePlugin plugin = devicePlugin();
        return plugin == null || devId == null ? null : plugin.getDevListCacheManager().getDevRespBean(devId);
    }

    public List<DeviceRespBean> getDeviceRespBeanList() {
        IThingDevicePlugin plugin = devicePlugin();
        return plugin == null ? null : plugin.getDevListCacheManager().getDevRespBeanList();
    }

    public HgwBean getCacheHgwBeanByDevId(String devId) {
        IThingHardwarePlugin plugin = PluginManager.service(IThingHardwarePlugin.class);
        return plugin == null ? null : plugin.getHardwareInstance().getDevId(devId);
    }

    public boolean isSubDevice(String devId) {
        DeviceBean bean = getDeviceBean(devId);
        // A device whose communication id differs from its own id talks through another device.
        // Equal ids, or both null under TextUtils.equals, mean it is not a sub-device.
        return bean != null && !TextUtils.equals(bean.getCommunicationId(), bean.getDevId());
    }

    /** Online on the local network: flagged so, or a gateway the LAN layer has heard from. */
    public boolean isLocalOnline(String devId) {
        DeviceBean bean = getDeviceBean(devId);
        // Reads only the LAN online flag of the cached bean.
        return bean != null && bean.getCommunicationOnline(CommunicationEnum.LAN);
    }

    public boolean isMatterOnline(String devId) {
        DeviceBean bean = getDeviceBean(devId);
        return bean != null && bean.getCommunicationOnline(CommunicationEnum.THING_MATTER);
    }

    public boolean isLowPower(String productId) {
        // A null product id is never low power; the set is not asked.
        return productId != null && lowPowerProductIds.contains(productId);
    }

    /** A Thing Matter gateway: a Matter device with a protocol attribute (it can host sub-devices). */
    public boolean isThingGateway(DeviceBean bean) {
        // A protocol attribute of zero or less excludes the device, and so does
        // isTripartiteMatter.
        return bean != null && bean.isMatter() && !bean.isTripartiteMatter() && bean.getProtocolAttribute() > 0;
    }

    public boolean isThingGateway(DeviceRespBean bean) {
        // Goes through the cached DeviceBean with the same id, so a response bean whose device is
        // not cached reads as false.
        return bean != null && isThingGateway(getDeviceBean(bean.getDevId()));
    }

    /** A MAC address as colon-separated hex, e.g. AA:BB:CC:00:11:22. */
    public String getNacString(byte[] mac) {
        if (mac == null) {
            // Null gives an empty string; an empty array also gives one, through the loop.
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : mac) {
            // The separator goes before every byte except the first, so there is no trailing
            // colon.
            if (sb.length() > 0) {
                sb.append(':');
            }
            // Masking with 0xFF stops negative bytes from sign-extending: byte -86 prints AA, not
            // FFFFFFAA.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
