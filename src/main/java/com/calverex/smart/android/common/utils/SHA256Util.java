package com.calverex.smart.android.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SHA256Util {
    private SHA256Util() {
    }

    /**
     * Base64 (no wrap) of the SHA-256 digest of the UTF-8 bytes of text.
     */
    public static String getBase64Hash(String text) {
        try {
            // A null text throws NullPointerException; SHA-256 is required of every Java platform,
            // so the catch is not expected to run.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
