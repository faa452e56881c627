/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.asn1;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;

/** An algorithm identifier: the algorithm's object id and its parameters. */
public class AlgorithmIdentifier extends ASN1Object {
    /**
     * Wraps BouncyCastle's identifier; the encoding is the wrapped one, unchanged.
     */
    private final org.bouncycastle.asn1.x509.AlgorithmIdentifier id;

    public AlgorithmIdentifier(org.bouncycastle.asn1.x509.AlgorithmIdentifier id) {
        this.id = id;
    }

    public ASN1ObjectIdentifier getObjectId() {
        // The algorithm's object id; the parameters stay only in the wrapped identifier.
        return id.getAlgorithm();
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return id.toASN1Primitive();
    }
}
