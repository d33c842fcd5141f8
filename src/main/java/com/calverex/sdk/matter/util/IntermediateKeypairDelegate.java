package com.calverex.sdk.matter.util;

/**
 * The app's intermediate (ICAC) key: the cloud issues the home's ICAC for it, and the app signs the NOCs
 * of the devices it commissions with it.
 */
public final class IntermediateKeypairDelegate extends StoredKeyPair {
    public static final IntermediateKeypairDelegate INSTANCE = new IntermediateKeypairDelegate();

    private IntermediateKeypairDelegate() {
        // Stored under "intermediate"; renaming it loses the saved key and the ICAC issued for it.
        super("intermediate");
    }
}
