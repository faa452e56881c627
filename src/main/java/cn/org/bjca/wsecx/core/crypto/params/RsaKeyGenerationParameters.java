/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.crypto.params;

import java.math.BigInteger;
import java.security.SecureRandom;

public class RsaKeyGenerationParameters extends org.bouncycastle.crypto.params.RSAKeyGenerationParameters {
    /**
     * strength is the modulus size in bits. certainty bounds the chance of a composite prime below
     * 2^-certainty.
     */
    public RsaKeyGenerationParameters(BigInteger publicExponent, SecureRandom random, int strength, int certainty) {
        super(publicExponent, random, strength, certainty);
    }
}
