package com.calverex.smart.sdk.bean;

/**
 * A commissionable node found over mDNS.
 */
public class MatterDiscoveryInfo extends BaseDiscoveryInfo {
    public String ipAddress;
    public int port;
    public int vendorId;
    public int productId;
    public int discriminator;
    /** The CM key of the TXT record: 1 basic, 2 enhanced commissioning window. */
    public int commissioningMode;
    /**
     * Not included in toString, like thingActive and containTCAS.
     */
    public String thingRotatingDeviceIdentifier;
    public boolean thingActive;
    public boolean containTCAS;

    /**
     * True only for mode 2; 0, 1 and any other value read as false.
     */
    public boolean isEnhanceCommissioningMethod() {
        return commissioningMode == 2;
    }

    @Override
    public String toString() {
        // Omits the rotating identifier and the Thing flags inherited from discovery.
        return "MatterDiscoveryInfo{ipAddress='" + ipAddress + "', port=" + port + ", vendorId=" + vendorId + ", productId=" + productId
                + ", discriminator=" + discriminator + ", commissioningMode=" + commissioningMode + "}";
    }
}
