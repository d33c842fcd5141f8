/*
 * Holds one device's fabric node and cloud facts as private fields, with getters and setters that
 * do not validate. accessType is the only field with derived meaning: isThingMatter is true only
 * for 0, so 1 and any unexpected code count as not Thing. Unset fields stay null, 0 or false. An
 * accessType that was never set is therefore 0 and reads as a Thing device.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

/**
 * A Matter device as this app knows it: its node on a fabric and what the cloud says of it. Access type 0
 * is a Thing Matter device, 1 a third-party one.
 */
public class ThingMatterDeviceBean {
    private String devId;
    /**
     * In Matter a node id is unique only within its fabric, so fabricId and nodeId together
     * identify the node.
     */
    private long fabricId;
    private long nodeId;
    private String thingProductId;
    private String parentDevId;
    private String matterDevUuid;
    private int accessType;
    /**
     * Stored as given and not derived from the fabric fields.
     */
    private boolean control;
    private boolean cloudOnline;
    private boolean belongGateway;
    /**
     * Set on its own and not derived from accessType; nothing keeps the two consistent.
     */
    private MatterDeviceTypeEnum deviceTypeEnum;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public long getFabricId() {
        return fabricId;
    }

    public void setFabricId(long fabricId) {
        this.fabricId = fabricId;
    }

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public String getThingProductId() {
        return thingProductId;
    }

    public void setThingProductId(String thingProductId) {
        this.thingProductId = thingProductId;
    }

    public String getParentDevId() {
        return parentDevId;
    }

    public void setParentDevId(String parentDevId) {
        this.parentDevId = parentDevId;
    }

    public String getMatterDevUuid() {
        return matterDevUuid;
    }

    public void setMatterDevUuid(String matterDevUuid) {
        this.matterDevUuid = matterDevUuid;
    }

    public int getAccessType() {
        return accessType;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public boolean isControl() {
        return control;
    }

    public void setControl(boolean control) {
        this.control = control;
    }

    public boolean isCloudOnline() {
        return cloudOnline;
    }

    public void setCloudOnline(boolean cloudOnline) {
        this.cloudOnline = cloudOnline;
    }

    public boolean isBelongGateway() {
        return belongGateway;
    }

    public void setBelongGateway(boolean belongGateway) {
        this.belongGateway = belongGateway;
    }

    public MatterDeviceTypeEnum getDeviceTypeEnum() {
        return deviceTypeEnum;
    }

    public void setDeviceTypeEnum(MatterDeviceTypeEnum deviceTypeEnum) {
        this.deviceTypeEnum = deviceTypeEnum;
    }

    /**
     * Worked out from accessType on every call rather than stored, so setAccessType changes the
     * answer at once.
     */
    public boolean isThingMatter() {
        return accessType == 0;
    }
}
