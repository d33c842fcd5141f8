package com.calverex.smart.sdk.bean;

import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.device.bean.DeviceBizPropBean;
import com.calverex.smart.interior.api.IThingHardwarePlugin;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.interior.device.bean.DeviceRespBean;

import java.util.HashMap;
import java.util.Map;

/**
 * A device of the home as the SDK hands it out.
 */
public class DeviceBean {
    public String devId;

    public String name;

    public String uuid;

    public String productId;

    /**
     * The home the device belongs to.
     */
    public String ownerId;

    /**
     * A String here, while the Matter beans hold nodeId as a long.
     */
    public String nodeId;

    public boolean matter;

    public boolean tripartiteMatter;

    /**
     * Raw int with no constants defined in this class.
     */
    public int protocolAttribute;

    public boolean cloudOnline;

    public int accessType;

    public ProductBean productBean;

    /**
     * Online state per channel, keyed by CommunicationEnum name.
     */
    public Map<String, Boolean> communicationOnline = new HashMap<>();

    /**
     * May be null; getCommunicationId then falls back to devId.
     */
    public DeviceRespBean.CommunicationModule communication;

    public DeviceBizPropBean deviceBizPropBean;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getProductId() {
        return productId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public boolean isMatter() {
        return matter;
    }

    public boolean isTripartiteMatter() {
        return tripartiteMatter;
    }

    public int getProtocolAttribute() {
        return protocolAttribute;
    }

    public boolean isCloudOnline() {
        return cloudOnline;
    }

    /**
     * Online on the channel as flagged; on the LAN also when the LAN layer has heard the device announce itself.
     */
    public boolean getCommunicationOnline(CommunicationEnum type) {
        // The plugin may be absent, so the lookup can return null and is checked below.
        IThingHardwarePlugin lan = PluginManager.service(IThingHardwarePlugin.class);
        // && binds tighter than ||, so the LAN-layer check only runs when type is LAN.
        return Boolean.TRUE.equals(communicationOnline.get(type.name()))
                || type == CommunicationEnum.LAN && lan != null && lan.getHardwareInstance().getDevId(devId) != null;
    }

    /**
     * Online over the cloud or the local network.
     */
    public boolean getIsOnline() {
        // cloudOnline short-circuits, so the plugin lookup runs only when the cloud flag is false.
        return cloudOnline || getCommunicationOnline(CommunicationEnum.LAN);
    }

    /**
     * The device that carries this device's traffic: its gateway, or itself.
     */
    public String getCommunicationId() {
        // Both null and "" fall back to devId, so a device with no gateway reports its own id.
        if (communication == null || TextUtils.isEmpty(communication.communicationNode)) {
            return devId;
        }
        // A gateway-attached device returns the gateway's id here, not its own.
        return communication.communicationNode;
    }

    public int getAccessType() {
        return accessType;
    }

    public ProductBean getProductBean() {
        return productBean;
    }

    public DeviceBizPropBean getDeviceBizPropBean() {
        return deviceBizPropBean;
    }
}
