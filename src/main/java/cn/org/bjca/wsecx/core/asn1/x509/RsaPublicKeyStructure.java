/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.asn1.x509;

import java.io.IOException;
import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;

/** An RSA public key: modulus and public exponent. */
public class RsaPublicKeyStructure {
    private final RSAPublicKey key;

    public RsaPublicKeyStructure(ASN1Sequence seq) {
        key = RSAPublicKey.getInstance(seq);
    }

    public RsaPublicKeyStructure(BigInteger modulus, BigInteger publicExponent) {
        // Built from its parts; getEncoded then gives the DER sequence of modulus and exponent.
        key = new RSAPublicKey(modulus, publicExponent);
    }

    public BigInteger getModulus() {
        return key.getModulus();
    }

    public BigInteger getPublicExponent() {
        return key.getPublicExponent();
    }

    public byte[] getEncoded() throws IOException {
        return key.getEncoded();
    }
}
