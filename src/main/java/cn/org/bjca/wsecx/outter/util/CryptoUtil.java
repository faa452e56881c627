/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.outter.util;

import java.nio.charset.StandardCharsets;

import org.bouncycastle.crypto.digests.SM3Digest;

public final class CryptoUtil {

    /** An SM4 key from a password: the first 16 bytes of its SM3 digest. */
    public static byte[] generateSM3Key(char[] password) {
        // UTF-8 so the same password gives the same key on every platform.
        byte[] data = new String(password).getBytes(StandardCharsets.UTF_8);
        SM3Digest digest = new SM3Digest();
        digest.update(data, 0, data.length);
        byte[] hash = new byte[digest.getDigestSize()];
        digest.doFinal(hash, 0);
        // SM3 gives 32 bytes; 16 are kept to match the SM4 key length.
        return org.bouncycastle.util.Arrays.copyOf(hash, 16);
    }

    /** The default IV of a symmetric algorithm (1 3DES, 2 SM4) in any mode: one block of zeros. */
    public static byte[] getDefaultIV(int symmAlg, int mode) {
        // Id 1 gets an 8-byte 3DES block, any other id a 16-byte block; the mode is not used.
        return new byte[symmAlg == 1 ? 8 : 16];
    }
}
