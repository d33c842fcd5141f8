/*
 * A single shared, mutable record of the current pairing run. Callers set its public fields
 * directly, and recordPairSuccessLog or recordPairFailLog writes them all to the log as one line.
 * Nothing here resets the fields, so values from an earlier run stay until they are overwritten.
 */
package com.calverex.sdk.matter.util;

import com.calverex.smart.android.common.utils.L;

/**
 * What one pairing run is recorded with for statistics; the record is logged when the run ends.
 */
public enum RecordPairLog {
    INSTANCE;

    private static final String TAG = "thing_matter RecordPairLog";

    public String payloadString;
    public String token;
    public String deviceKind;
    public String deviceUuid;
    public String vendorId;
    public String productId;
    public int discriminator;
    public boolean isThingDevice;
    public String multipleFabric;
    public long vendorBelong;
    public long start;
    public String statType;
    public long configStart;

    public void updateStatType(boolean isThingMatter) {
        // Picks one of two labels, depending on whether the device is a thing_matter device.
        statType = isThingMatter ? "thing_matter" : "third_matter";
    }

    public void configStatStart() {
        // Whole seconds rather than milliseconds, rounded down: for example, a clock of 5,500 ms
        // gives 5.
        configStart = System.currentTimeMillis() / 1000L;
    }

    public void recordPairSuccessLog() {
        L.i(TAG, "pair success " + describe());
    }

    public void recordPairFailLog(String code, String msg) {
        L.i(TAG, "pair fail code=" + code + " msg=" + msg + " " + describe());
    }

    /**
     * Null string fields print as "null", and start is written as stored, with no unit conversion.
     */
    private String describe() {
        return "{type=" + statType + ", kind=" + deviceKind + ", uuid=" + deviceUuid + ", vid=" + vendorId + ", pid=" + productId
                + ", discriminator=" + discriminator + ", thing=" + isThingDevice + ", multipleFabric=" + multipleFabric
                + ", vendorBelong=" + vendorBelong + ", start=" + start + ", configStart=" + configStart + "}";
    }
}
