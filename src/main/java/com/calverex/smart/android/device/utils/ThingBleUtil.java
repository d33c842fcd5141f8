package com.calverex.smart.android.device.utils;

import android.text.TextUtils;

public final class ThingBleUtil {
    private ThingBleUtil() {
    }

    /**
     * Whether bit index of the decimal capability bit set is set; an empty or malformed
     * capability has no bits.
     */
    public static boolean parseBleDeviceCapability(String capability, int index) {
        // For example, "5" (binary 101) gives true for index 0 and 2 and false for index 1.
        if (TextUtils.isEmpty(capability)) {
            return false;
        }
        try {
            // Java uses only the low six bits of a long shift count, so index 64 reads bit 0.
            return (Long.parseLong(capability.trim()) >> index & 1L) == 1L;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
