// Stand-in for the Matter controller SDK's chip.devicecontroller.CSRInfo: the device's operational
// signing request (in this stand-in, its 65-byte uncompressed P-256 public key).
package chip.devicecontroller;

public class CSRInfo {
    private final byte[] csr;

    public CSRInfo(byte[] csr) {
        this.csr = csr;
    }

    public byte[] getCSR() {
        return csr;
    }
}
