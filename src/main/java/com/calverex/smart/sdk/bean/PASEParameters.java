/*
 * Immutable once built: the private constructor copies the builder's three fields into finals.
 * Later builder calls therefore leave an already built instance unchanged, and one builder can
 * produce several instances. Builder fields that were never set reach the instance as 0 or null,
 * with no check.
 */
package com.calverex.smart.sdk.bean;

/**
 * What a PASE session is opened with: the found device, its passcode and the gateway to use.
 */
public class PASEParameters {
    private final long setupPinCode;
    private final DiscoveryResult discoveryResult;
    private final String gwId;

    private PASEParameters(PASEParametersBuilder builder) {
        this.setupPinCode = builder.setupPinCode;
        this.discoveryResult = builder.discoveryResult;
        this.gwId = builder.gwId;
    }

    public long getSetupPinCode() {
        return setupPinCode;
    }

    public DiscoveryResult getDiscoveryResult() {
        return discoveryResult;
    }

    public String getGwId() {
        return gwId;
    }

    /**
     * The only way to create an instance, because the outer constructor is private.
     */
    public static class PASEParametersBuilder {
        private long setupPinCode;
        private DiscoveryResult discoveryResult;
        private String gwId;

        public PASEParametersBuilder setupPinCode(long setupPinCode) {
            this.setupPinCode = setupPinCode;
            return this;
        }

        public PASEParametersBuilder discoveryResult(DiscoveryResult discoveryResult) {
            this.discoveryResult = discoveryResult;
            return this;
        }

        public PASEParametersBuilder gwId(String gwId) {
            this.gwId = gwId;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values; the builder is neither
         * reset nor locked.
         */
        public PASEParameters build() {
            return new PASEParameters(this);
        }
    }
}
