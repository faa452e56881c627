/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.asn1.x509;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.Certificate;

/** An X.509 certificate read from its DER sequence. */
public class X509CertificateStructure {
    private final Certificate certificate;

    public X509CertificateStructure(ASN1Sequence seq) {
        // Throws on a sequence that is not a certificate. Holders elsewhere are built from
        // getCertificate.
        certificate = Certificate.getInstance(seq);
    }

    public SubjectPublicKeyInfo getSubjectPublicKeyInfo() {
        return new SubjectPublicKeyInfo(certificate.getSubjectPublicKeyInfo());
    }

    public Certificate getCertificate() {
        return certificate;
    }
}
