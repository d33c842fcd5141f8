/*
 * Carries the attributes as private fields behind plain getters and setters, with no check or
 * conversion. vendorId is a boxed Integer, while productId and the version numbers are primitive
 * ints. An unset vendor id therefore reads as null, but an unset product id or version reads as 0.
 * All the strings stay null until they are set.
 */
package com.calverex.smart.sdk.bean;

/**
 * The basic information attributes (cluster 0x28) read from a Matter device.
 */
public class ThingMatterAttributeBasicInfo {
    private String vendorName;
    /**
     * Boxed, unlike every other number here, so it can hold null.
     */
    private Integer vendorId;
    private String productName;
    /**
     * Defaults to 0, so a product id of 0 cannot be told apart from one that was never read.
     */
    private int productId;
    private String nodeLabel;
    private String location;
    /**
     * The numeric and string forms of each version are separate fields; nothing here keeps them in
     * step, so a setter updates only its own form.
     */
    private int hardwareVersion;
    private String hardwareVersionString;
    private int softwareVersion;
    private String softwareVersionString;
    private String productURL;
    private String productLabel;
    private String serialNumber;
    private String uniqueId;

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    /**
     * Returns null when the id was never set; assigning the result to an int throws
     * NullPointerException in that case.
     */
    public Integer getVendorId() {
        return vendorId;
    }

    public void setVendorId(Integer vendorId) {
        this.vendorId = vendorId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Returns 0 rather than null when no id was set.
     */
    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getNodeLabel() {
        return nodeLabel;
    }

    public void setNodeLabel(String nodeLabel) {
        this.nodeLabel = nodeLabel;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(int hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getHardwareVersionString() {
        return hardwareVersionString;
    }

    public void setHardwareVersionString(String hardwareVersionString) {
        this.hardwareVersionString = hardwareVersionString;
    }

    public int getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(int softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getSoftwareVersionString() {
        return softwareVersionString;
    }

    public void setSoftwareVersionString(String softwareVersionString) {
        this.softwareVersionString = softwareVersionString;
    }

    public String getProductURL() {
        return productURL;
    }

    public void setProductURL(String productURL) {
        this.productURL = productURL;
    }

    public String getProductLabel() {
        return productLabel;
    }

    public void setProductLabel(String productLabel) {
        this.productLabel = productLabel;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
