// Stand-in for the native library "CHIPController" behind the natives of
// com.calverex.sdk.matter.presenter.ThingMatterCredentials: a Robolectric shadow (listed in
// robolectric.properties, whose instrumentedPackages makes System.loadLibrary a no-op there) that
// issues the certificates with MatterCertificates, signed by the given key pair, and tells whether
// a device pointer's session has expired from the controller stand-in's sessions.
package chip.devicecontroller;

import android.util.Base64;

import com.calverex.sdk.matter.presenter.ThingMatterCredentials;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ThingMatterCredentials.class)
public class ShadowThingMatterCredentials {

    private static String issue(String type, byte[] subjectKey, KeypairDelegate signer, byte[] issuerCert, long fabricId, long nodeId,
                                long[] cats) {
        try {
            byte[] issuerKey = issuerCert == null ? signer.getPublicKey() : MatterCertificates.publicKey(issuerCert);
            if (subjectKey == null || issuerKey == null) {
                return null;
            }
            return Base64.encodeToString(MatterCertificates.issue(type, subjectKey, issuerKey, fabricId, nodeId, cats, signer), Base64.NO_WRAP);
        } catch (KeypairDelegate.KeypairException e) {
            return null;
        }
    }

    private static byte[] key(KeypairDelegate delegate) {
        try {
            return delegate.getPublicKey();
        } catch (KeypairDelegate.KeypairException e) {
            return null;
        }
    }

    /** A NOC for nocKeypairDelegate's key (or the CSR's, when given), signed by the CA key pair. */
    @Implementation
    protected String generateNOC(KeypairDelegate caKeypairDelegate, KeypairDelegate nocKeypairDelegate, byte[] csr, long fabricId, long nodeId) {
        return issue("NOC", csr != null ? csr : key(nocKeypairDelegate), caKeypairDelegate, null, fabricId, nodeId, null);
    }

    /** A NOC for the CSR's key, issued by the ICAC's key pair. */
    @Implementation
    protected String generateNodeOperationalCertificate(KeypairDelegate keypairDelegate, byte[] csr, byte[] icac, long fabricId, long nodeId) {
        return issue("NOC", csr, keypairDelegate, icac, fabricId, nodeId, null);
    }

    @Implementation
    protected String generateNodeOperationalCertificateWithCAT(KeypairDelegate keypairDelegate, byte[] csr, byte[] icac, long fabricId,
                                                               long nodeId, long[] cats) {
        return issue("NOC", csr, keypairDelegate, icac, fabricId, nodeId, cats);
    }

    /** A self-signed root for the key pair. */
    @Implementation
    protected String generateRCAC(KeypairDelegate keypairDelegate, long fabricId) {
        return issue("RCAC", key(keypairDelegate), keypairDelegate, null, fabricId, 0, null);
    }

    /** An ICAC for the CSR's key (or the ICAC key pair's), signed by the root key pair. */
    @Implementation
    protected String generateICAC(KeypairDelegate rootKeypairDelegate, KeypairDelegate icacKeypairDelegate, byte[] csr) {
        return issue("ICAC", csr != null ? csr : key(icacKeypairDelegate), rootKeypairDelegate, null, 0, 0, null);
    }

    @Implementation
    protected boolean sessionExpired(long devicePointer) {
        return ChipDeviceController.session(devicePointer) == null;
    }
}
