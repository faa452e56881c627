/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.asn1;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

/** An ASN.1 structure that builds its own encoding. */
public abstract class ASN1Encodable extends ASN1Object {
    /**
     * Subclasses build the encoding here; BouncyCastle reaches it through toASN1Primitive.
     */
    public abstract ASN1Primitive toASN1Object();

    @Override
    public ASN1Primitive toASN1Primitive() {
        return toASN1Object();
    }
}
