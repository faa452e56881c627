/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.asn1.x509;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;

/** The public key of a certificate. */
public class SubjectPublicKeyInfo {
    private final org.bouncycastle.asn1.x509.SubjectPublicKeyInfo info;

    public SubjectPublicKeyInfo(org.bouncycastle.asn1.x509.SubjectPublicKeyInfo info) {
        this.info = info;
    }

    /** The key as an ASN.1 structure (for RSA the sequence of modulus and exponent). */
    public ASN1Primitive getPublicKey() throws IOException {
        // Throws IOException when the key bits are not valid DER.
        return info.parsePublicKey();
    }

    public org.bouncycastle.asn1.DERBitString getPublicKeyData() {
        // A new bit string over the key bits.
        return new org.bouncycastle.asn1.DERBitString(info.getPublicKeyData().getBytes());
    }

    /** The SM2 key as the uncompressed point 04||x||y. */
    public byte[] getSM2PublicKey() {
        // The key bits with no algorithm header: for SM2, 65 bytes (1 + 32 + 32).
        return info.getPublicKeyData().getBytes();
    }
}
