/*
 * Supplies the CHIP controller with a key pair through the KeypairDelegate interface. On first use
 * it loads the pair from a private shared-preferences file under the subclass's name, or generates
 * a new pair and stores it there. get caches the pair in memory, so every later public-key export
 * and signature uses the same pair. Exporting the public key and signing both go through
 * MatterCertificates.
 */
package com.calverex.sdk.matter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import chip.devicecontroller.KeypairDelegate;
import chip.devicecontroller.MatterCertificates;

import com.calverex.smart.sdk.ThingBaseSdk;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * A P-256 key pair of the app, made once and kept in the app's preferences so certificates issued
 * for it stay usable after a restart.
 */
abstract class StoredKeyPair implements KeypairDelegate {
    /**
     * The preference key for this pair, such as "intermediate" or "operational" in the subclasses,
     * so each subclass keeps its own entry.
     */
    private final String name;
    private KeyPair keyPair;

    StoredKeyPair(String name) {
        this.name = name;
    }

    /**
     * Does not force a new key: it loads the stored pair, or makes one only if none exists yet.
     */
    @Override
    public void generatePrivateKey() throws KeypairException {
        get();
    }

    /** The signing request of this stand-in: the 65-byte public key itself. */
    @Override
    public byte[] createCertificateSigningRequest() throws KeypairException {
        return getPublicKey();
    }

    /**
     * Synchronized so that two first calls cannot each generate and store a different pair.
     */
    private synchronized KeyPair get() throws KeypairDelegate.KeypairException {
        if (keyPair != null) {
            return keyPair;
        }
        Context context = ThingBaseSdk.getApplication();
        // Without an application context, the pair is generated but kept only in memory, so a
        // restart gives a different key.
        SharedPreferences prefs = context == null ? null : context.getSharedPreferences("matter_keypairs", Context.MODE_PRIVATE);
        try {
            String stored = prefs == null ? null : prefs.getString(name, null);
            if (stored != null) {
                // The stored value is Base64 of the X.509 public key, a colon, then Base64 of the
                // PKCS#8 private key. The Base64 alphabet has no colon, so the split yields those
                // two parts.
                String[] parts = stored.split(":");
                KeyFactory factory = KeyFactory.getInstance("EC");
                keyPair = new KeyPair(factory.generatePublic(new X509EncodedKeySpec(Base64.decode(parts[0], Base64.NO_WRAP))),
                        factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(parts[1], Base64.NO_WRAP))));
            } else {
                keyPair = MatterCertificates.newKeyPair();
                if (prefs != null) {
                    prefs.edit().putString(name, Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP) + ":"
                            + Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP)).apply();
                }
            }
            return keyPair;
        } catch (Exception e) {
            // Any failure, such as a malformed stored value, surfaces as a KeypairException
            // carrying the cause's text.
            throw new KeypairDelegate.KeypairException(e.toString());
        }
    }

    @Override
    public byte[] getPublicKey() throws KeypairDelegate.KeypairException {
        return MatterCertificates.encode(get().getPublic());
    }

    @Override
    public byte[] ecdsaSignMessage(byte[] message) throws KeypairDelegate.KeypairException {
        return MatterCertificates.sign(get().getPrivate(), message);
    }
}
