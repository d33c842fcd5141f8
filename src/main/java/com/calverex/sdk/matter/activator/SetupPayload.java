package com.calverex.sdk.matter.activator;

import com.calverex.smart.sdk.bean.MatterQrCodeInfo;
import com.calverex.smart.sdk.enums.DiscoveryCapability;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A Matter onboarding payload as the SDK hands it on: from a setup code or from discovery.
 */
public class SetupPayload {
    public int version;
    public int vendorId;
    public int productId;
    public int commissioningFlow;
    /**
     * Copy-on-write, so the set can be read while another thread adds capabilities; each write
     * copies it.
     */
    public Set<DiscoveryCapability> discoveryCapabilities = new CopyOnWriteArraySet<>();
    public Discriminator discriminator;
    public long setupPinCode;
    public Map<Integer, MatterQrCodeInfo> optionalQrCodeInfoMap = new HashMap<>();
    /** The gateway to pair a Thread device through, when one was chosen. */
    public String gwId;

    /**
     * A discriminator: 12 bits, or the upper 4 of them when it came from a manual code.
     */
    public static class Discriminator {
        /**
         * With shortDiscriminator set, this holds only the upper 4 bits, e.g. 0xF34 is held as 15.
         * Otherwise it holds 0 to 4095.
         */
        public int value;
        public boolean shortDiscriminator;

        @Override
        public String toString() {
            return "Discriminator{value=" + value + ", shortDiscriminator=" + shortDiscriminator + "}";
        }
    }

    @Override
    public String toString() {
        // optionalQrCodeInfoMap and gwId are not part of this text.
        return "SetupPayload{version=" + version + ", vendorId=" + vendorId + ", productId=" + productId + ", commissioningFlow="
                + commissioningFlow + ", discoveryCapabilities=" + discoveryCapabilities + ", discriminator=" + discriminator
                + ", setupPinCode=" + setupPinCode + "}";
    }
}
