/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.crypto.signers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;
import org.bouncycastle.crypto.engines.RSABlindedEngine;
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder;

/**
 * RSA PKCS#1 v1.5 signatures over a DigestInfo. With isHash the data given is already the digest.
 */
public class RsaDigestSigner {
    /**
     * Hashes the buffered data when isHash is false, and its algorithm name selects the OID
     * written into the DigestInfo.
     */
    private final Digest digest;
    /**
     * Collects everything passed to update until a signature is made. Both init and sign empty it.
     */
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    /**
     * PKCS#1 v1.5 padding over blinded RSA. Init it with true and the private key to sign, or with
     * false and the public key to verify.
     */
    private final PKCS1Encoding rsa = new PKCS1Encoding(new RSABlindedEngine());

    public RsaDigestSigner(Digest digest) {
        this.digest = digest;
    }

    public void init(boolean forSigning, CipherParameters key) {
        rsa.init(forSigning, key);
        data.reset();
    }

    public void update(byte[] in, int off, int len) {
        data.write(in, off, len);
    }

    /**
     * A one-shot digest of the given bytes that leaves the buffer untouched. doFinal resets the
     * digest, so each call starts fresh.
     */
    public byte[] hash(byte[] in) {
        byte[] out = new byte[digest.getDigestSize()];
        digest.update(in, 0, in.length);
        digest.doFinal(out, 0);
        return out;
    }

    public byte[] process(byte[] in) {
        return hash(in);
    }

    public byte[] generateSignature(boolean isHash) throws CryptoException {
        return sign(isHash);
    }

    public byte[] sign(boolean isHash) throws CryptoException {
        // The buffer is cleared before the RSA step, so the next signature starts empty even if
        // that step throws.
        byte[] info = digestInfo(isHash);
        data.reset();
        return rsa.processBlock(info, 0, info.length);
    }

    public boolean verifySignature(byte[] signature, boolean isHash) {
        try {
            byte[] expected = digestInfo(isHash);
            // Decrypting with the public key strips the padding and recovers the signed
            // DigestInfo, which is compared with the rebuilt one in constant time. A padding error
            // yields false.
            byte[] actual = rsa.processBlock(signature, 0, signature.length);
            return org.bouncycastle.util.Arrays.constantTimeAreEqual(expected, actual);
        } catch (InvalidCipherTextException e) {
            return false;
        }
    }

    private byte[] digestInfo(boolean isHash) {
        byte[] in = data.toByteArray();
        // With isHash set, the buffer must already hold a digest of this algorithm's size. For
        // example, with SHA-256 the 32 bytes given to update are used as they are.
        byte[] hash = isHash ? in : hash(in);
        AlgorithmIdentifier alg = new DefaultDigestAlgorithmIdentifierFinder().find(digest.getAlgorithmName());
        try {
            // The parameters are written explicitly as NULL, the form PKCS#1 signatures carry,
            // whatever the finder returned.
            return new DigestInfo(new AlgorithmIdentifier(alg.getAlgorithm(), DERNull.INSTANCE), hash).getEncoded("DER");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
