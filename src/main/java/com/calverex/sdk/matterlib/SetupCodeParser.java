/*
 * Turns a Matter onboarding string, either a QR code starting with "MT:" or a numeric manual code,
 * into the SDK's own SetupPayload. parseSetupCode checks the format and picks a path, and
 * parseQrCode or parseManualCode then runs the CHIP SetupPayloadParser. convertPayload and
 * convertQrCodeInfoMap copy the CHIP result into SDK types. Failures at any stage are logged and
 * returned as null rather than thrown. A string that passes the format checks is also stored in
 * RecordPairLog.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import chip.setuppayload.OptionalQRCodeInfo;
import chip.setuppayload.SetupPayloadParser;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.sdk.matter.util.RecordPairLog;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.bean.MatterQrCodeInfo;
import com.calverex.smart.sdk.enums.DiscoveryCapability;
import com.calverex.smart.sdk.enums.OptionalQRCodeInfoTypeEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SetupCodeParser {

    public static final String EMPTY_STRING = "";
    /**
     * Only 11- and 21-digit manual codes are accepted; any other length is rejected before the
     * CHIP parser runs.
     */
    public static final int SHORT_MANUAL_CODE_LENGTH = 11;
    public static final int LONG_MANUAL_CODE_LENGTH = 21;

    public static SetupPayload parseSetupCode(String setupCode) {
        SetupPayload payload = null;
        try {
            // Null or empty input returns null without touching RecordPairLog.
            if (TextUtils.isEmpty(setupCode)) {
                L.w(EMPTY_STRING, "Setup code string is empty.");
                return null;
            }

            // Surrounding whitespace is dropped first, so " MT:..." still takes the QR path.
            String setupPayloadStr = setupCode.trim();
            boolean matchQrCode = setupPayloadStr.startsWith("MT:");
            if (matchQrCode) {
                CertifiedUtil.log("thing-matter", "Parsing QRCode: " + setupPayloadStr);
                // At least 19 characters from A-Z, 0-9, '.' and '-' must follow the prefix, so a
                // code containing lowercase letters fails here.
                boolean match = setupPayloadStr.matches("MT:[A-Z0-9.-]{19,}");
                if (!match) {
                    L.w(EMPTY_STRING, "Invalid Matter setup code");
                    return null;
                }
                L.i(EMPTY_STRING, "Parsing Matter QR code");
                payload = parseQrCode(setupPayloadStr);
            } else {
                L.i(EMPTY_STRING, "Parsing manual paring code");
                CertifiedUtil.log("thing-matter", "Parsing decimalRepresentation: " + setupPayloadStr);
                int codeLength = setupPayloadStr.length();
                // For example, an 11-digit string passes, while a 12-digit string or one
                // containing a dash returns null.
                if (!TextUtils.isDigitsOnly(setupPayloadStr) || (codeLength != SHORT_MANUAL_CODE_LENGTH && codeLength != LONG_MANUAL_CODE_LENGTH)) {
                    L.w(EMPTY_STRING, "Invalid Matter setup code");
                    return null;
                }
                payload = parseManualCode(setupPayloadStr);
            }

            L.i(EMPTY_STRING, "parseSetupCode ---: " + payload);
            // payload can be null here when CHIP parsing failed. The field logging is then
            // skipped, but the string is still recorded below.
            if (payload != null) {
                CertifiedUtil.log("thing-matter", "CommissioningFlow: " + payload.commissioningFlow);
                CertifiedUtil.log("thing-matter", "VendorID: " + payload.vendorId);
                CertifiedUtil.log("thing-matter", "Version: " + payload.version);
                CertifiedUtil.log("thing-matter", "ProductID: " + payload.productId);
                CertifiedUtil.log("thing-matter", "Discriminator: " + payload.discriminator.value);
                CertifiedUtil.log("thing-matter", "SetUpPINCode: " + payload.setupPinCode);
                CertifiedUtil.log("thing-matter", "discoveryCapabilities: " + payload.discoveryCapabilities);
            }
            RecordPairLog.INSTANCE.payloadString = setupPayloadStr;
        } catch (Throwable t) {
            L.w(EMPTY_STRING, "parseSetupCode Throwable: " + t);
        }
        return payload;
    }

    public static SetupPayload parseQrCode(String qrCode) {
        SetupPayload setupPayload = null;
        try {
            SetupPayloadParser setupPayloadParser = new SetupPayloadParser();
            chip.setuppayload.SetupPayload payload = setupPayloadParser.parseQrCode(qrCode);
            setupPayload = convertPayload(payload);
            // A QR code carries the full discriminator, so the flag is set to false. If the CHIP
            // parser returned null, convertPayload also returns null, this assignment throws, and
            // the catch yields null.
            setupPayload.discriminator.shortDiscriminator = false;
        } catch (Exception e) {
            L.w(EMPTY_STRING, "The content of the QR code does not conform to the matter specification", e);
        }
        return setupPayload;
    }

    public static SetupPayload parseManualCode(String manualCode) {
        SetupPayload setupPayload = null;
        try {
            SetupPayloadParser setupPayloadParser = new SetupPayloadParser();
            chip.setuppayload.SetupPayload payload = setupPayloadParser.parseManualEntryCode(manualCode);
            setupPayload = convertPayload(payload);
            // A manual code carries only the short discriminator, so the flag is set to true; a
            // null parse fails here the same way as in parseQrCode.
            setupPayload.discriminator.shortDiscriminator = true;
        } catch (Exception e) {
            L.w(EMPTY_STRING, "The content of the QR code does not conform to the matter specification", e);
            return setupPayload;
        }
        return setupPayload;
    }


    /**
     * Returns null for null input. Scalar fields are copied one to one, while capabilities and
     * optional QR info are mapped into SDK types.
     */
    public static SetupPayload convertPayload(chip.setuppayload.SetupPayload setupPayload) {
        if (null != setupPayload) {
            Map<Integer, MatterQrCodeInfo> optionInfoMap = convertQrCodeInfoMap(setupPayload.optionalQRCodeInfo);
            OptionalQRCodeInfo vendorPid = setupPayload.optionalQRCodeInfo.get(233);

            Set<DiscoveryCapability> copyOnWriteArraySet = new CopyOnWriteArraySet<>();
            // Each CHIP capability is mapped to the SDK enum by ordinal, so both enums must keep
            // the same order.
            for (chip.setuppayload.DiscoveryCapability capability : setupPayload.discoveryCapabilities) {
                DiscoveryCapability discoveryCapability = DiscoveryCapability.to(capability.ordinal());
                copyOnWriteArraySet.add(discoveryCapability);
            }
            SetupPayload converted = new SetupPayload();
            converted.commissioningFlow = setupPayload.commissioningFlow;
            converted.version = setupPayload.version;
            converted.vendorId = setupPayload.vendorId;
            converted.productId = setupPayload.productId;
            converted.setupPinCode = setupPayload.setupPinCode;
            converted.discoveryCapabilities = copyOnWriteArraySet;
            converted.optionalQrCodeInfoMap = optionInfoMap;
            // The raw discriminator value is wrapped in a new Discriminator; the caller sets its
            // shortDiscriminator flag afterwards.
            SetupPayload.Discriminator discriminator = new SetupPayload.Discriminator();
            discriminator.value = setupPayload.discriminator;
            converted.discriminator = discriminator;
            return converted;
        }
        return null;
    }

    public static Map<Integer, MatterQrCodeInfo> convertQrCodeInfoMap(Map<Integer, OptionalQRCodeInfo> optionalQRCodeInfoMap) {
        Map<Integer, MatterQrCodeInfo> optionalQRCodeInfoHashMap = new HashMap<>();
        // Null entries are skipped, so the result can have fewer keys than the input, and an empty
        // input yields an empty map.
        for (Integer integer : optionalQRCodeInfoMap.keySet()) {
            OptionalQRCodeInfo optionalQRCodeInfo = optionalQRCodeInfoMap.get(integer);
            if (optionalQRCodeInfo != null) {
                MatterQrCodeInfo qrCodeInfo = new MatterQrCodeInfo();
                qrCodeInfo.setData(optionalQRCodeInfo.data);
                qrCodeInfo.setTag(optionalQRCodeInfo.tag);
                qrCodeInfo.setIntDataValue(optionalQRCodeInfo.int32);
                // The type is matched by ordinal, the same way as the discovery capabilities
                // above.
                qrCodeInfo.setType(OptionalQRCodeInfoTypeEnum.to(optionalQRCodeInfo.type.ordinal()));
                optionalQRCodeInfoHashMap.put(integer, qrCodeInfo);
            }
        }
        return optionalQRCodeInfoHashMap;
    }
}
