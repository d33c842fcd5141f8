package com.calverex.bouncycastle.util.encoders;

/**
 * The SDK's copy of Bouncy Castle's hex encoder, handed on to Bouncy Castle (bcprov).
 */
public final class Hex {
    private Hex() {
    }

    /**
     * Both methods only forward to Bouncy Castle, so its decoding rules and exceptions apply
     * unchanged.
     */
    public static byte[] decode(String data) {
        return org.bouncycastle.util.encoders.Hex.decode(data);
    }

    public static String toHexString(byte[] data) {
        return org.bouncycastle.util.encoders.Hex.toHexString(data);
    }
}
