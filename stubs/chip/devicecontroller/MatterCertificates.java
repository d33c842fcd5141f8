// Stand-in for the certificate and key code inside the Matter controller SDK's native library:
// operational certificates (RCAC, ICAC, NOC) in this stand-in's own signed form, their chain check,
// the compressed fabric id (HKDF-SHA256 as the Matter specification defines it) and the SPAKE2+
// verifier of a passcode. A certificate is "<tbs JSON>\n<Base64 DER ECDSA signature>" in UTF-8.
package chip.devicecontroller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MatterCertificates {

    private MatterCertificates() {
    }

    /** Issues a certificate for subjectKey, signed by signer (whose public key is issuerKey). */
    public static byte[] issue(String type, byte[] subjectKey, byte[] issuerKey, long fabricId, long nodeId, long[] cats,
                               KeypairDelegate signer) throws KeypairDelegate.KeypairException {
        JSONObject tbs = new JSONObject(true);
        tbs.put("type", type);
        tbs.put("publicKey", Base64.getEncoder().encodeToString(subjectKey));
        tbs.put("issuerKey", Base64.getEncoder().encodeToString(issuerKey));
        tbs.put("fabricId", fabricId);
        tbs.put("nodeId", nodeId);
        tbs.put("cats", cats == null ? new long[0] : cats);
        byte[] body = tbs.toJSONString().getBytes(StandardCharsets.UTF_8);
        String signature = Base64.getEncoder().encodeToString(signer.ecdsaSignMessage(body));
        return (tbs.toJSONString() + "\n" + signature).getBytes(StandardCharsets.UTF_8);
    }

    /** The signed fields of a certificate, or null when it is not one. */
    public static JSONObject parse(byte[] cert) {
        if (cert == null) {
            return null;
        }
        String text = new String(cert, StandardCharsets.UTF_8);
        int split = text.lastIndexOf('\n');
        try {
            return split < 0 ? null : JSON.parseObject(text.substring(0, split));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static byte[] publicKey(byte[] cert) {
        JSONObject tbs = parse(cert);
        return tbs == null ? null : Base64.getDecoder().decode(tbs.getString("publicKey"));
    }

    /** True when cert is signed by the key issuerKey and names it as its issuer. */
    public static boolean verify(byte[] cert, byte[] issuerKey) {
        JSONObject tbs = parse(cert);
        if (tbs == null || issuerKey == null
                || !Arrays.equals(issuerKey, Base64.getDecoder().decode(tbs.getString("issuerKey")))) {
            return false;
        }
        String text = new String(cert, StandardCharsets.UTF_8);
        int split = text.lastIndexOf('\n');
        try {
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(toPublicKey(issuerKey));
            verifier.update(text.substring(0, split).getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getDecoder().decode(text.substring(split + 1)));
        } catch (Exception e) {
            return false;
        }
    }

    /** Checks NOC <- ICAC (optional) <- RCAC (self-signed). */
    public static boolean verifyChain(byte[] rcac, byte[] icac, byte[] noc) {
        // Only the issuer key named in each certificate and the ECDSA signature over its signed
        // text are checked, whereas the SDK's chain validation also checks certificate types, CA
        // constraints and validity periods.
        byte[] root = publicKey(rcac);
        if (!verify(rcac, root)) {
            return false;
        }
        if (icac == null || icac.length == 0) {
            return verify(noc, root);
        }
        return verify(icac, root) && verify(noc, publicKey(icac));
    }

    /** Compressed fabric id: HKDF-SHA256(root public key without 0x04, salt = fabric id, "CompressedFabric"), 8 bytes. */
    public static long compressedFabricId(byte[] rootPublicKey, long fabricId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(ByteBuffer.allocate(8).putLong(fabricId).array(), "HmacSHA256"));
            byte[] prk = mac.doFinal(Arrays.copyOfRange(rootPublicKey, 1, rootPublicKey.length));
            mac.init(new SecretKeySpec(prk, "HmacSHA256"));
            mac.update("CompressedFabric".getBytes(StandardCharsets.US_ASCII));
            mac.update((byte) 1);
            return ByteBuffer.wrap(mac.doFinal(), 0, 8).getLong();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** SPAKE2+ verifier w0 || L of a passcode: PBKDF2-SHA256 gives w0s and w1s, L = (w1s mod n) * G. */
    public static byte[] paseVerifier(long passcode, long iterations, byte[] salt) {
        try {
            byte[] pin = ByteBuffer.allocate(4).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt((int) passcode).array();
            byte[] ws = pbkdf2(pin, salt, (int) iterations, 80);
            ECNamedCurveParameterSpec curve = ECNamedCurveTable.getParameterSpec("secp256r1");
            BigInteger n = curve.getN();
            BigInteger w0 = new BigInteger(1, Arrays.copyOfRange(ws, 0, 40)).mod(n);
            BigInteger w1 = new BigInteger(1, Arrays.copyOfRange(ws, 40, 80)).mod(n);
            byte[] l = curve.getG().multiply(w1).normalize().getEncoded(false);
            return ByteBuffer.allocate(32 + l.length).put(fixed(w0)).put(l).array();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] pbkdf2(byte[] password, byte[] salt, int iterations, int length) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(password, "HmacSHA256"));
        ByteBuffer out = ByteBuffer.allocate((length + 31) / 32 * 32);
        for (int block = 1; out.hasRemaining(); block++) {
            mac.update(salt);
            byte[] u = mac.doFinal(ByteBuffer.allocate(4).putInt(block).array());
            byte[] t = u.clone();
            for (int i = 1; i < iterations; i++) {
                u = mac.doFinal(u);
                for (int j = 0; j < t.length; j++) {
                    t[j] ^= u[j];
                }
            }
            out.put(t);
        }
        return Arrays.copyOf(out.array(), length);
    }

    /** An in-memory P-256 key pair, e.g. a fabric root that issues certificates. */
    public static KeypairDelegate newKeypairDelegate() {
        KeyPair keyPair = newKeyPair();
        return new KeypairDelegate() {
            // This method does nothing, because the key pair already exists once
            // newKeypairDelegate returns, so no call ever replaces it.
            @Override
            public void generatePrivateKey() {
            }

            @Override
            public byte[] createCertificateSigningRequest() {
                // This gives the bare 65-byte public key, not the DER-encoded PKCS#10 request that
                // the SDK's KeypairDelegate is meant to return.
                return getPublicKey();
            }

            @Override
            public byte[] getPublicKey() {
                return encode(keyPair.getPublic());
            }

            @Override
            public byte[] ecdsaSignMessage(byte[] message) throws KeypairDelegate.KeypairException {
                return sign(keyPair.getPrivate(), message);
            }
        };
    }

    /** A DER ECDSA-SHA256 signature. */
    public static byte[] sign(PrivateKey key, byte[] message) throws KeypairDelegate.KeypairException {
        try {
            Signature signer = Signature.getInstance("SHA256withECDSA");
            signer.initSign(key);
            signer.update(message);
            return signer.sign();
        } catch (Exception e) {
            throw new KeypairDelegate.KeypairException(e.toString());
        }
    }

    public static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The 65-byte uncompressed form 0x04 || x || y. */
    public static byte[] encode(PublicKey publicKey) {
        ECPoint w = ((ECPublicKey) publicKey).getW();
        return ByteBuffer.allocate(65).put((byte) 4).put(fixed(w.getAffineX())).put(fixed(w.getAffineY())).array();
    }

    public static PublicKey toPublicKey(byte[] uncompressed) throws Exception {
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec("secp256r1"));
        ECPoint point = new ECPoint(new BigInteger(1, Arrays.copyOfRange(uncompressed, 1, 33)),
                new BigInteger(1, Arrays.copyOfRange(uncompressed, 33, 65)));
        return KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(point, parameters.getParameterSpec(ECParameterSpec.class)));
    }

    private static byte[] fixed(BigInteger value) {
        byte[] raw = value.toByteArray();
        byte[] out = new byte[32];
        int copy = Math.min(32, raw.length);
        System.arraycopy(raw, raw.length - copy, out, 32 - copy, copy);
        return out;
    }
}
