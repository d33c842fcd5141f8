// Stand-in for the Matter controller SDK's chip.devicecontroller.PaseVerifierParams.
package chip.devicecontroller;

public class PaseVerifierParams {
    private final long setupPincode;
    private final byte[] pakeVerifier;

    public PaseVerifierParams(long setupPincode, byte[] pakeVerifier) {
        this.setupPincode = setupPincode;
        this.pakeVerifier = pakeVerifier;
    }

    public long getSetupPincode() {
        return setupPincode;
    }

    public byte[] getPakeVerifier() {
        return pakeVerifier;
    }
}
