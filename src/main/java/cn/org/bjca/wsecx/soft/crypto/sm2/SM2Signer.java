/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.soft.crypto.sm2;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.signers.StandardDSAEncoding;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;

/** SM2 signatures (DER r,s) over SM3(Z||M), or over a digest already made when isHash. */
public class SM2Signer {
    /**
     * Shared with hash, so signing and verifying form the same SM3(Z||M) digest.
     */
    private final SM2Util util = new SM2Util();

    public byte[] hash(byte[] data, byte[] publicKey) {
        return util.derHash(data, publicKey);
    }

    /**
     * publicKey is read only to form the digest when isHash is false; with isHash the data must
     * already be that 32-byte digest.
     */
    public byte[] sign(byte[] data, byte[] publicKey, byte[] privateKey, boolean isHash) throws IOException {
        BigInteger n = SM2Util.DOMAIN.getN();
        BigInteger e = new BigInteger(1, isHash ? data : hash(data, publicKey));
        BigInteger d = SM2Util.privateKey(privateKey).getD();
        SecureRandom random = new SecureRandom();
        while (true) {
            // A fresh nonce k in [1, n-1] on each attempt; the loop repeats only when r is zero,
            // r+k equals n, or s is zero.
            BigInteger k = BigIntegers.createRandomInRange(BigInteger.ONE, n.subtract(BigInteger.ONE), random);
            ECPoint p = SM2Util.DOMAIN.getG().multiply(k).normalize();
            BigInteger r = e.add(p.getAffineXCoord().toBigInteger()).mod(n);
            if (r.signum() == 0 || r.add(k).equals(n)) {
                continue;
            }
            // s = (1+d)^-1 · (k − r·d) mod n, after which r and s go out as a DER SEQUENCE.
            BigInteger s = d.add(BigInteger.ONE).modInverse(n).multiply(k.subtract(r.multiply(d))).mod(n);
            if (s.signum() != 0) {
                return StandardDSAEncoding.INSTANCE.encode(n, r, s);
            }
        }
    }

    public boolean verify(byte[] data, byte[] publicKey, byte[] signature, boolean isHash) throws IOException {
        BigInteger n = SM2Util.DOMAIN.getN();
        BigInteger[] rs = StandardDSAEncoding.INSTANCE.decode(n, signature);
        BigInteger r = rs[0];
        BigInteger s = rs[1];
        // Both halves must lie in [1, n-1], so values out of range are rejected before any curve
        // work.
        if (r.signum() <= 0 || r.compareTo(n) >= 0 || s.signum() <= 0 || s.compareTo(n) >= 0) {
            return false;
        }
        BigInteger t = r.add(s).mod(n);
        if (t.signum() == 0) {
            return false;
        }
        BigInteger e = new BigInteger(1, isHash ? data : hash(data, publicKey));
        // Recomputes x1 of s·G + t·Q; the signature holds when (e + x1) mod n gives back r.
        ECPoint p = SM2Util.DOMAIN.getG().multiply(s).add(SM2Util.publicKey(publicKey).getQ().multiply(t)).normalize();
        return e.add(p.getAffineXCoord().toBigInteger()).mod(n).equals(r);
    }
}
