/*
 * Declares native certificate and session functions backed by the CHIPController library, which is
 * loaded when this enum is first initialized. The methods return certificates as Strings, which
 * MatterNocChainIssuer Base64-decodes. They take KeypairDelegate objects for signing.
 */
package com.calverex.sdk.matter.presenter;

import chip.devicecontroller.KeypairDelegate;

public enum ThingMatterCredentials {

    INSTANCE;

    static {
        // Runs once, before any native method here can be called. If the library cannot be loaded,
        // the enum fails to initialize.
        System.loadLibrary("CHIPController");
    }

    public native String generateNOC(
            KeypairDelegate caKeypairDelegate,
            KeypairDelegate nocKeypairDelegate,
            byte[] csr,
            long fabricId,
            long nodeId);

    public native String generateNodeOperationalCertificate(
            KeypairDelegate keypairDelegate,
            byte[] csr,
            byte[] icac,
            long fabricId,
            long nodeId);

    /**
     * MatterNocChainIssuer passes null cats when the gateway flag is off, so this path receives
     * both null and non-null arrays.
     */
    public native String generateNodeOperationalCertificateWithCAT(
            KeypairDelegate keypairDelegate,
            byte[] csr,
            byte[] icac,
            long fabricId,
            long nodeId,
            long[] cats);

    public native String generateRCAC(KeypairDelegate keypairDelegate, long fabricId);

    public native String generateICAC(
            KeypairDelegate rootKeypairDelegate, KeypairDelegate icacKeypairDelegate, byte[] csr);

    /**
     * Takes a native device pointer like the one PaseConnectionKeeper holds and returns a boolean.
     */
    public native boolean sessionExpired(long devicePointer);
}
