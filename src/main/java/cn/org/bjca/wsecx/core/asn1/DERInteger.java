/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.asn1;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Integer;

public class DERInteger extends ASN1Integer {
    public DERInteger(BigInteger value) {
        super(value);
    }

    public static DERInteger getInstance(Object obj) {
        // Accepts whatever ASN1Integer.getInstance accepts and rewraps the value as this type.
        return new DERInteger(ASN1Integer.getInstance(obj).getValue());
    }
}
