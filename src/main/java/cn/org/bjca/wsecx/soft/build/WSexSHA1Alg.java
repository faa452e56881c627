/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.soft.build;

import org.bouncycastle.crypto.digests.SHA1Digest;

import cn.org.bjca.wsecx.outter.util.Arrays;

/**
 * Makes a fresh BouncyCastle digest on each call, so instances hold no state and can be shared;
 * the result is always 20 bytes.
 */
public class WSexSHA1Alg implements IWSexDigestAlg {
    public byte[] hash(byte[] data) {
        SHA1Digest digest = new SHA1Digest();
        digest.update(data, 0, data.length);
        byte[] hash = new byte[digest.getDigestSize()];
        digest.doFinal(hash, 0);
        return hash;
    }

    /**
     * Recomputes the digest of data and compares it with the given one, so a hash of any other
     * length simply fails.
     */
    public boolean verify(byte[] hash, byte[] data) {
        return Arrays.areEqual(hash, hash(data));
    }
}
