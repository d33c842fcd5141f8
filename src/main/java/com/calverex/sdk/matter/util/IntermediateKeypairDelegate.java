package com.calverex.sdk.matter.util;

import chip.devicecontroller.KeypairDelegate;

/**
 * The app's intermediate (ICAC) key: the cloud issues the home's ICAC for it, and the app signs the NOCs
 * of the devices it commissions with it.
 */
public enum IntermediateKeypairDelegate implements KeypairDelegate {
    INSTANCE;

    private final StoredKeyPair keys = new StoredKeyPair("intermediate");

    @Override
    public void generatePrivateKey() throws KeypairException {
        keys.get();
    }

    /** The signing request of this stand-in: the 65-byte public key itself. */
    @Override
    public byte[] createCertificateSigningRequest() throws KeypairException {
        return keys.publicKey();
    }

    @Override
    public byte[] getPublicKey() throws KeypairException {
        return keys.publicKey();
    }

    @Override
    public byte[] ecdsaSignMessage(byte[] message) throws KeypairException {
        return keys.sign(message);
    }
}
