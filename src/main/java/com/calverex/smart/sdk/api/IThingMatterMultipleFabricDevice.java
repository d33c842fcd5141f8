package com.calverex.smart.sdk.api;

/**
 * A Matter device shared to more fabrics through a commissioning window.
 */
public interface IThingMatterMultipleFabricDevice {
    /**
     * The passcode the cloud derives for opening a device's commissioning window.
     */
    class MultipleFabricPasscode {
        /**
         * Held as a long; in Matter a setup passcode fits in 27 bits.
         */
        public long passcode;
        /**
         * In Matter the discriminator is a 12-bit value, so an int holds it without loss.
         */
        public int discriminator;
        /**
         * In Matter the commissioning window's length, given in seconds.
         */
        public int duration;
        /**
         * In Matter the PBKDF iteration count used to derive the verifier from the passcode.
         */
        public long iteration;
        /**
         * Matter vendor ids are 16-bit; the int holds them unsigned without sign issues.
         */
        public int vendorId;
        public int pid;
    }

    /**
     * The QR code and manual code that open a window.
     */
    class SetupCodePayload {
        /**
         * Both codes encode the same window; either can be shown to the user.
         */
        public String qrCodeContent;
        public String setupCode;
    }
}
