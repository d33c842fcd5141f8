package com.calverex.sdk.matter.util;

import chip.devicecontroller.KeypairDelegate;

/**
 * The app's operational key on fabrics shared to it: the cloud issues the app's NOC on such a fabric
 * for it.
 */
public enum OperationalKeypairDelegate implements KeypairDelegate {
    INSTANCE;

    private final StoredKeyPair keys = new StoredKeyPair("operational");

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
