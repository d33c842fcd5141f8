/*
 * Mutable holder for fabric-related values of one device, with a getter and setter for each and no
 * logic. The setters keep the references they are given, so the list and fabric info objects are
 * shared with whoever set them.
 */
package com.calverex.sdk.matter.presenter.pipeline.bean;

import com.calverex.smart.sdk.bean.OperationalFabricInfo;

/**
 * The fabric attributes of a device read through the pipeline.
 */
public class MatterFabricAttributeBean {
    /**
     * The int and boolean fields default to 0 or false, so an unset value cannot be told from a
     * real 0 or false.
     */
    private int currentDevVendorId;
    private int currentProductId;
    private int currentFabricIndex;
    /**
     * Declared as the concrete ArrayList, so the setter needs an ArrayList and the getter returns
     * the stored list itself; changes made through it change this bean.
     */
    private java.util.ArrayList<OperationalFabricInfo> fabricInfoList;
    /**
     * Held separately from fabricInfoList; nothing here ties it to an entry of that list or to
     * currentFabricIndex.
     */
    private OperationalFabricInfo operationalFabricInfo;
    private boolean multiModeDev;
    /**
     * Null until set.
     */
    private String ssidName;
    /**
     * supportedFabrics and supportedFabricsUsed are two independent ints that the bean stores as
     * given, with no relation between them kept here.
     */
    private int supportedFabrics;
    private int supportedFabricsUsed;
    /**
     * Defaults to false until set.
     */
    private boolean windowStatus;

    public int getCurrentDevVendorId() {
        return currentDevVendorId;
    }

    public void setCurrentDevVendorId(int currentDevVendorId) {
        this.currentDevVendorId = currentDevVendorId;
    }

    public int getCurrentProductId() {
        return currentProductId;
    }

    public void setCurrentProductId(int currentProductId) {
        this.currentProductId = currentProductId;
    }

    public int getCurrentFabricIndex() {
        return currentFabricIndex;
    }

    public void setCurrentFabricIndex(int currentFabricIndex) {
        this.currentFabricIndex = currentFabricIndex;
    }

    public java.util.ArrayList<OperationalFabricInfo> getFabricInfoList() {
        return fabricInfoList;
    }

    public void setFabricInfoList(java.util.ArrayList<OperationalFabricInfo> fabricInfoList) {
        this.fabricInfoList = fabricInfoList;
    }

    public OperationalFabricInfo getOperationalFabricInfo() {
        return operationalFabricInfo;
    }

    public void setOperationalFabricInfo(OperationalFabricInfo operationalFabricInfo) {
        this.operationalFabricInfo = operationalFabricInfo;
    }

    public boolean isMultiModeDev() {
        return multiModeDev;
    }

    public void setMultiModeDev(boolean multiModeDev) {
        this.multiModeDev = multiModeDev;
    }

    public String getSsidName() {
        return ssidName;
    }

    public void setSsidName(String ssidName) {
        this.ssidName = ssidName;
    }

    public int getSupportedFabrics() {
        return supportedFabrics;
    }

    public void setSupportedFabrics(int supportedFabrics) {
        this.supportedFabrics = supportedFabrics;
    }

    public int getSupportedFabricsUsed() {
        return supportedFabricsUsed;
    }

    public void setSupportedFabricsUsed(int supportedFabricsUsed) {
        this.supportedFabricsUsed = supportedFabricsUsed;
    }

    public boolean isWindowStatus() {
        return windowStatus;
    }

    public void setWindowStatus(boolean windowStatus) {
        this.windowStatus = windowStatus;
    }
}
