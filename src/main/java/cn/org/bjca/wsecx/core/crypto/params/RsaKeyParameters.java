/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.crypto.params;

import java.math.BigInteger;

public class RsaKeyParameters extends org.bouncycastle.crypto.params.RSAKeyParameters {
    /**
     * isPrivate picks the PKCS#1 block type when encoding, and must be false for public keys.
     */
    public RsaKeyParameters(boolean isPrivate, BigInteger modulus, BigInteger exponent) {
        super(isPrivate, modulus, exponent);
    }
}
