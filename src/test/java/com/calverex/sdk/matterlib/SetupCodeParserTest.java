/*
 * Checks that SetupCodeParser turns a QR code and a manual pairing code into the SDK's
 * SetupPayload with the expected fields, and that it returns null for codes that are malformed.
 */
package com.calverex.sdk.matterlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.enums.DiscoveryCapability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M01: setup codes to the SDK's SetupPayload (the Matter SDK's published example codes). */
@RunWith(RobolectricTestRunner.class)
public class SetupCodeParserTest {

    @Test
    public void qrAndManualCodeGivePayload() {
        // The code is padded with spaces, so the parser must trim input before reading it.
        SetupPayload qr = SetupCodeParser.parseSetupCode(" MT:-24J0AFN00KA0648G00 ");
        assertEquals(0xFFF1, qr.vendorId);
        assertEquals(0x8001, qr.productId);
        assertEquals(3840, qr.discriminator.value);
        assertFalse(qr.discriminator.shortDiscriminator);
        assertEquals(20202021L, qr.setupPinCode);
        assertTrue(qr.discoveryCapabilities.contains(DiscoveryCapability.ON_NETWORK));

        // A manual code yields only a short discriminator, flagged as short, and the same
        // passcode; vendor and product are not checked for it.
        SetupPayload manual = SetupCodeParser.parseSetupCode("34970112332");
        assertEquals(15, manual.discriminator.value);
        assertTrue(manual.discriminator.shortDiscriminator);
        assertEquals(20202021L, manual.setupPinCode);
    }

    @Test
    public void badCodesGiveNull() {
        // Each of these is expected to give null: an empty code, the QR code with one letter in
        // lower case, the QR code with an extra trailing character, the manual code with a
        // different last digit, and the manual code with one digit too many.
        assertNull(SetupCodeParser.parseSetupCode(""));
        assertNull(SetupCodeParser.parseSetupCode("MT:-24j0AFN00KA0648G00"));
        assertNull(SetupCodeParser.parseSetupCode("MT:-24J0AFN00KA0648G00X"));
        assertNull(SetupCodeParser.parseSetupCode("34970112331"));
        assertNull(SetupCodeParser.parseSetupCode("349701123321"));
    }
}
