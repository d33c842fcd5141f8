// Stand-in for the Matter controller SDK's chip.devicecontroller.KeypairDelegate: an operational
// P-256 key pair held by the app (public key as 65 uncompressed bytes, DER ECDSA signatures).
package chip.devicecontroller;

public interface KeypairDelegate {
    class KeypairException extends Exception {
        public KeypairException(String message) {
            super(message);
        }
    }

    void generatePrivateKey() throws KeypairException;

    byte[] createCertificateSigningRequest() throws KeypairException;

    byte[] getPublicKey() throws KeypairException;

    byte[] ecdsaSignMessage(byte[] message) throws KeypairException;
}
