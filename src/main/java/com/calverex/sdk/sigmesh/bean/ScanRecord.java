/*
 * Walks the length-type-value AD structures of a BLE advertisement and stores each 16-bit service
 * data payload under the full UUID built from the Bluetooth base UUID, for lookup by ParcelUuid.
 */
package com.calverex.sdk.sigmesh.bean;

import android.os.ParcelUuid;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The AD structures of a BLE scan record; only the 16-bit service data is kept.
 */
public class ScanRecord {
    private static final String BASE_UUID = "0000%04X-0000-1000-8000-00805F9B34FB";
    private final Map<ParcelUuid, byte[]> serviceData = new HashMap<>();

    /** Null for a malformed record. */
    public static ScanRecord parseFromBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        ScanRecord record = new ScanRecord();
        int i = 0;
        while (i < bytes.length) {
            int length = bytes[i] & 0xFF;
            if (length == 0) {
                break;
            }
            // A structure running past the array makes the whole record null, while a zero length
            // ends parsing early with what was found so far.
            if (i + 1 + length > bytes.length) {
                return null;
            }
            int type = bytes[i + 1] & 0xFF;
            if (type == 0x16 && length >= 3) {
                // The 16-bit UUID is little-endian: bytes 0x27 0x18 give 0x1827 and the UUID
                // 00001827-0000-1000-8000-00805F9B34FB; the data is the length minus the type byte
                // and the two UUID bytes.
                int uuid16 = (bytes[i + 2] & 0xFF) | (bytes[i + 3] & 0xFF) << 8;
                byte[] data = new byte[length - 3];
                System.arraycopy(bytes, i + 4, data, 0, data.length);
                record.serviceData.put(ParcelUuid.fromString(String.format(Locale.US, BASE_UUID, uuid16)), data);
            }
            i += length + 1;
        }
        return record;
    }

    public byte[] getServiceData(ParcelUuid uuid) {
        return serviceData.get(uuid);
    }
}
