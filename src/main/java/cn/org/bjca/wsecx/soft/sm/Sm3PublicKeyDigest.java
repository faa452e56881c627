/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.soft.sm;

import java.math.BigInteger;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.BigIntegers;

/** SM3(Z||M) of GM/T 0003: Z binds the signer's id and public key (x, y) on curve sm2p256v1. */
public class Sm3PublicKeyDigest {
    /** The default signer id of GM/T 0009. */
    public static final byte[] DEFAULT_USER_ID = "1234567812345678".getBytes();
    private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    private final SM3Digest sm3 = new SM3Digest();

    public void init(BigInteger x, BigInteger y, byte[] signerId) {
        // Reset so init can start over for another key or id.
        sm3.reset();
        // ENTL has two bytes, so the id may be at most 8191 bytes.
        int bits = signerId.length * 8;
        sm3.update((byte) (bits >> 8));
        sm3.update((byte) bits);
        sm3.update(signerId, 0, signerId.length);
        for (BigInteger v : new BigInteger[]{CURVE.getCurve().getA().toBigInteger(), CURVE.getCurve().getB().toBigInteger(),
                CURVE.getG().getAffineXCoord().toBigInteger(), CURVE.getG().getAffineYCoord().toBigInteger(), x, y}) {
            // Each curve and key field enters as exactly 32 bytes.
            byte[] b = BigIntegers.asUnsignedByteArray(32, v);
            sm3.update(b, 0, b.length);
        }
        byte[] z = new byte[32];
        sm3.doFinal(z, 0);
        // Z now leads the digest; callers add M with update, then call doFinal.
        sm3.update(z, 0, z.length);
    }

    public void update(byte[] in, int offset, int length) {
        sm3.update(in, offset, length);
    }

    public int doFinal(byte[] out, int offset) {
        // Writes 32 bytes and resets, so Z is gone; call init again before the next message.
        return sm3.doFinal(out, offset);
    }
}
