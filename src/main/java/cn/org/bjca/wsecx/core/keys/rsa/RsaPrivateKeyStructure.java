/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.keys.rsa;

import java.io.IOException;

import org.bouncycastle.asn1.pkcs.RSAPrivateKey;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;

/** An RSA private key in PKCS#1 form. */
public class RsaPrivateKeyStructure {
    private final RSAPrivateKey key;

    public RsaPrivateKeyStructure(RSAPrivateCrtKeyParameters k) {
        // Bare PKCS#1 RSAPrivateKey with no algorithm identifier. Use PrivateKeyEncoder for the
        // PKCS#8 form.
        key = new RSAPrivateKey(k.getModulus(), k.getPublicExponent(), k.getExponent(), k.getP(), k.getQ(), k.getDP(),
                k.getDQ(), k.getQInv());
    }

    public byte[] getEncoded() {
        try {
            return key.getEncoded();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
