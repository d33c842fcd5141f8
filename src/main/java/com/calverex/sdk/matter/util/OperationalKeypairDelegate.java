package com.calverex.sdk.matter.util;

/**
 * The app's operational key on fabrics shared to it: the cloud issues the app's NOC on such a fabric
 * for it.
 */
public final class OperationalKeypairDelegate extends StoredKeyPair {
    public static final OperationalKeypairDelegate INSTANCE = new OperationalKeypairDelegate();

    private OperationalKeypairDelegate() {
        // Stored under "operational"; the app's NOC on shared fabrics is bound to this saved key.
        super("operational");
    }
}
