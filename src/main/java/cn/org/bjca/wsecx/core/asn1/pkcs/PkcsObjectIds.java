/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.core.asn1.pkcs;

import cn.org.bjca.wsecx.core.asn1.DERObjectIdentifier;

/** Content types of PKCS#7 (RSA) and of GM/T 0010 (SM2). */
public interface PkcsObjectIds {
    DERObjectIdentifier data = new DERObjectIdentifier("1.2.840.113549.1.7.1");
    DERObjectIdentifier envelopedRsa = new DERObjectIdentifier("1.2.840.113549.1.7.3");
    /**
     * The SM2 ids are the GM/T 0010 counterparts of data and enveloped above; pick them by
     * certificate algorithm.
     */
    DERObjectIdentifier dataSm2 = new DERObjectIdentifier("1.2.156.10197.6.1.4.2.1");
    DERObjectIdentifier envelopedSm2 = new DERObjectIdentifier("1.2.156.10197.6.1.4.2.3");
}
