// Stand-in for the Matter controller SDK's chip.setuppayload.SetupPayloadParser (native in the
// real SDK): parses and generates Matter onboarding codes as the Matter specification defines
// them, the "MT:" QR code (88 payload bits in Base38, then optional TLV data) and the 11- or
// 21-digit manual pairing code with its Verhoeff check digit.
package chip.setuppayload;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

public class SetupPayloadParser {

    private static final String PREFIX = "MT:";
    private static final String BASE38 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-.";
    private static final int PAYLOAD_BYTES = 11;
    // field widths in bit order: version, vendor id, product id, flow, rendezvous, discriminator,
    // passcode, padding
    private static final int[] WIDTHS = {3, 16, 16, 2, 8, 12, 27, 4};

    public static class SetupPayloadException extends Exception {
        public SetupPayloadException(String message) {
            super(message);
        }
    }

    public static class UnrecognizedQrCodeException extends SetupPayloadException {
        public UnrecognizedQrCodeException(String qrCode) {
            super("Invalid QR code string: " + qrCode);
        }
    }

    public static class InvalidEntryCodeFormatException extends SetupPayloadException {
        public InvalidEntryCodeFormatException(String entryCode) {
            super("Invalid format for entry code string: " + entryCode);
        }
    }

    public SetupPayload parseQrCode(String qrCodeString) throws UnrecognizedQrCodeException {
        if (qrCodeString == null || !qrCodeString.startsWith(PREFIX)) {
            throw new UnrecognizedQrCodeException(qrCodeString);
        }
        byte[] bytes = base38Decode(qrCodeString.substring(PREFIX.length()));
        if (bytes == null || bytes.length < PAYLOAD_BYTES) {
            throw new UnrecognizedQrCodeException(qrCodeString);
        }
        long[] f = new long[WIDTHS.length];
        int offset = 0;
        for (int i = 0; i < WIDTHS.length; i++) {
            f[i] = readBits(bytes, offset, WIDTHS[i]);
            offset += WIDTHS[i];
        }
        if (f[0] != 0 || f[7] != 0 || f[6] == 0) {
            throw new UnrecognizedQrCodeException(qrCodeString);
        }
        SetupPayload payload = new SetupPayload();
        payload.version = (int) f[0];
        payload.vendorId = (int) f[1];
        payload.productId = (int) f[2];
        payload.commissioningFlow = (int) f[3];
        for (DiscoveryCapability capability : DiscoveryCapability.values()) {
            if ((f[4] & (1 << capability.ordinal())) != 0) {
                payload.discoveryCapabilities.add(capability);
            }
        }
        payload.discriminator = (int) f[5];
        payload.setupPinCode = f[6];
        if (!readOptionalData(Arrays.copyOfRange(bytes, PAYLOAD_BYTES, bytes.length), payload.optionalQRCodeInfo)) {
            throw new UnrecognizedQrCodeException(qrCodeString);
        }
        return payload;
    }

    public SetupPayload parseManualEntryCode(String entryCodeString) throws InvalidEntryCodeFormatException {
        String code = entryCodeString == null ? "" : entryCodeString.replace("-", "");
        int length = code.length();
        if ((length != 11 && length != 21) || !code.matches("[0-9]+")
                || verhoeff(code.substring(0, length - 1)) != code.charAt(length - 1) - '0') {
            throw new InvalidEntryCodeFormatException(entryCodeString);
        }
        int chunk1 = code.charAt(0) - '0';
        boolean long21 = (chunk1 & 0x4) != 0;
        if (chunk1 > 7 || long21 != (length == 21)) {
            throw new InvalidEntryCodeFormatException(entryCodeString);
        }
        int chunk2 = Integer.parseInt(code.substring(1, 6));
        int chunk3 = Integer.parseInt(code.substring(6, 10));
        SetupPayload payload = new SetupPayload();
        payload.discriminator = ((chunk1 & 0x3) << 2) | (chunk2 >> 14);
        payload.hasShortDiscriminator = true;
        payload.setupPinCode = (chunk2 & 0x3FFF) | ((long) chunk3 << 14);
        if (long21) {
            payload.vendorId = Integer.parseInt(code.substring(10, 15));
            payload.productId = Integer.parseInt(code.substring(15, 20));
            payload.commissioningFlow = 2;
        }
        if (!validPasscode(payload.setupPinCode)) {
            throw new InvalidEntryCodeFormatException(entryCodeString);
        }
        return payload;
    }

    public String getQrCodeFromPayload(SetupPayload payload) throws SetupPayloadException {
        check(payload);
        int rendezvous = 0;
        for (DiscoveryCapability capability : payload.discoveryCapabilities) {
            rendezvous |= 1 << capability.ordinal();
        }
        long[] f = {payload.version, payload.vendorId, payload.productId, payload.commissioningFlow,
                rendezvous, payload.discriminator, payload.setupPinCode, 0};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] bits = new byte[PAYLOAD_BYTES];
        int offset = 0;
        for (int i = 0; i < WIDTHS.length; i++) {
            writeBits(bits, offset, WIDTHS[i], f[i]);
            offset += WIDTHS[i];
        }
        out.write(bits, 0, bits.length);
        writeOptionalData(payload.optionalQRCodeInfo, out);
        return PREFIX + base38Encode(out.toByteArray());
    }

    public String getManualEntryCodeFromPayload(SetupPayload payload) throws SetupPayloadException {
        check(payload);
        boolean long21 = payload.commissioningFlow != 0;
        int shortDiscriminator = payload.hasShortDiscriminator ? payload.discriminator : payload.discriminator >> 8;
        long pin = payload.setupPinCode;
        StringBuilder sb = new StringBuilder();
        sb.append((long21 ? 4 : 0) | (shortDiscriminator >> 2));
        sb.append(String.format("%05d", ((shortDiscriminator & 0x3) << 14) | (pin & 0x3FFF)));
        sb.append(String.format("%04d", pin >> 14));
        if (long21) {
            sb.append(String.format("%05d%05d", payload.vendorId, payload.productId));
        }
        return sb.append(verhoeff(sb.toString())).toString();
    }

    private static void check(SetupPayload payload) throws SetupPayloadException {
        int maxDiscriminator = payload.hasShortDiscriminator ? 0xF : 0xFFF;
        if (payload.version != 0 || payload.discriminator < 0 || payload.discriminator > maxDiscriminator
                || payload.commissioningFlow < 0 || payload.commissioningFlow > 2
                || (payload.vendorId & ~0xFFFF) != 0 || (payload.productId & ~0xFFFF) != 0
                || !validPasscode(payload.setupPinCode)) {
            throw new SetupPayloadException("Invalid payload");
        }
    }

    /** 1..99999998, and none of the trivial passcodes the specification forbids. */
    static boolean validPasscode(long pin) {
        if (pin <= 0 || pin > 99999998L || pin == 12345678L || pin == 87654321L) {
            return false;
        }
        return pin % 11111111L != 0;
    }

    // ---- bit fields, packed least significant bit first ----

    private static long readBits(byte[] buf, int offset, int count) {
        long value = 0;
        for (int i = 0; i < count; i++) {
            int bit = offset + i;
            if ((buf[bit / 8] & (1 << (bit % 8))) != 0) {
                value |= 1L << i;
            }
        }
        return value;
    }

    private static void writeBits(byte[] buf, int offset, int count, long value) throws SetupPayloadException {
        if (value < 0 || value >= (1L << count)) {
            throw new SetupPayloadException("Field does not fit in " + count + " bits");
        }
        for (int i = 0; i < count; i++) {
            if ((value & (1L << i)) != 0) {
                int bit = offset + i;
                buf[bit / 8] |= (byte) (1 << (bit % 8));
            }
        }
    }

    // ---- Base38: 3 bytes -> 5 chars, 2 -> 4, 1 -> 2, little endian ----

    static String base38Encode(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i += 3) {
            int n = Math.min(3, data.length - i);
            long value = 0;
            for (int j = n - 1; j >= 0; j--) {
                value = (value << 8) | (data[i + j] & 0xFF);
            }
            for (int c = 0; c < (n == 3 ? 5 : n == 2 ? 4 : 2); c++) {
                sb.append(BASE38.charAt((int) (value % 38)));
                value /= 38;
            }
        }
        return sb.toString();
    }

    static byte[] base38Decode(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < text.length(); ) {
            int chars = Math.min(5, text.length() - i);
            int bytes = chars == 5 ? 3 : chars == 4 ? 2 : chars == 2 ? 1 : -1;
            if (bytes < 0) {
                return null;
            }
            long value = 0;
            for (int c = chars - 1; c >= 0; c--) {
                int digit = BASE38.indexOf(text.charAt(i + c));
                if (digit < 0) {
                    return null;
                }
                value = value * 38 + digit;
            }
            if (value >= (1L << (8 * bytes))) {
                return null;
            }
            for (int b = 0; b < bytes; b++) {
                out.write((int) (value >> (8 * b)) & 0xFF);
            }
            i += chars;
        }
        return out.toByteArray();
    }

    // ---- optional data: an anonymous TLV structure of context-tagged ints and UTF-8 strings ----

    private static boolean readOptionalData(byte[] tlv, Map<Integer, OptionalQRCodeInfo> out) {
        if (tlv.length == 0) {
            return true;
        }
        if ((tlv[0] & 0xFF) != 0x15) {
            return false;
        }
        int i = 1;
        while (i < tlv.length && (tlv[i] & 0xFF) != 0x18) {
            int control = tlv[i] & 0xFF;
            int type = control & 0x1F;
            if ((control & 0xE0) != 0x20 || i + 2 >= tlv.length) {
                return false;
            }
            OptionalQRCodeInfo info = new OptionalQRCodeInfo();
            info.tag = tlv[i + 1] & 0xFF;
            i += 2;
            if (type <= 3) {
                int size = 1 << type;
                long value = 0;
                for (int b = size - 1; b >= 0; b--) {
                    value = (value << 8) | (tlv[i + b] & 0xFF);
                }
                info.type = OptionalQRCodeInfo.OptionalQRCodeInfoType.TYPE_INT32;
                info.int32 = (int) value;
                i += size;
            } else if (type == 0x0C) {
                int size = tlv[i] & 0xFF;
                info.type = OptionalQRCodeInfo.OptionalQRCodeInfoType.TYPE_STRING;
                info.data = new String(tlv, i + 1, size, StandardCharsets.UTF_8);
                i += 1 + size;
            } else {
                return false;
            }
            out.put(info.tag, info);
        }
        return i < tlv.length;
    }

    private static void writeOptionalData(Map<Integer, OptionalQRCodeInfo> infos, ByteArrayOutputStream out) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        out.write(0x15);
        for (OptionalQRCodeInfo info : infos.values()) {
            if (info.type == OptionalQRCodeInfo.OptionalQRCodeInfoType.TYPE_STRING) {
                byte[] text = info.data.getBytes(StandardCharsets.UTF_8);
                out.write(0x2C);
                out.write(info.tag);
                out.write(text.length);
                out.write(text, 0, text.length);
            } else {
                out.write(0x22);
                out.write(info.tag);
                for (int b = 0; b < 4; b++) {
                    out.write(info.int32 >> (8 * b));
                }
            }
        }
        out.write(0x18);
    }

    // ---- Verhoeff check digit ----

    private static final int[][] D = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 2, 3, 4, 0, 6, 7, 8, 9, 5},
            {2, 3, 4, 0, 1, 7, 8, 9, 5, 6}, {3, 4, 0, 1, 2, 8, 9, 5, 6, 7},
            {4, 0, 1, 2, 3, 9, 5, 6, 7, 8}, {5, 9, 8, 7, 6, 0, 4, 3, 2, 1},
            {6, 5, 9, 8, 7, 1, 0, 4, 3, 2}, {7, 6, 5, 9, 8, 2, 1, 0, 4, 3},
            {8, 7, 6, 5, 9, 3, 2, 1, 0, 4}, {9, 8, 7, 6, 5, 4, 3, 2, 1, 0}};
    private static final int[][] P = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 5, 7, 6, 2, 8, 3, 0, 9, 4},
            {5, 8, 0, 3, 7, 9, 6, 1, 4, 2}, {8, 9, 1, 6, 0, 4, 3, 5, 2, 7},
            {9, 4, 5, 3, 1, 2, 6, 8, 7, 0}, {4, 2, 8, 6, 5, 7, 3, 9, 0, 1},
            {2, 7, 9, 3, 8, 0, 6, 4, 1, 5}, {7, 0, 4, 6, 9, 1, 3, 2, 5, 8}};
    private static final int[] INV = {0, 4, 3, 2, 1, 5, 6, 7, 8, 9};

    static int verhoeff(String digits) {
        int c = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            c = D[c][P[(i + 1) % 8][digit]];
        }
        return INV[c];
    }
}
