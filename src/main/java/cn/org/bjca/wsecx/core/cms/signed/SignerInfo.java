/* Part of the BJCA wsecx soft engine; the CMS structure is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.cms.signed;

import java.io.IOException;
import java.security.cert.CertSelector;
import java.security.cert.X509CertSelector;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.cms.SignerId;
import org.bouncycastle.cms.SignerInformation;

import cn.org.bjca.wsecx.core.asn1.AlgorithmIdentifier;

/** One signer of a PKCS#7 SignedData. */
public class SignerInfo {
    private final SignerInformation info;

    public SignerInfo(SignerInformation info) {
        this.info = info;
    }

    public AlgorithmIdentifier getDigestAlgorithm() {
        return new AlgorithmIdentifier(info.getDigestAlgorithmID());
    }

    /** Selects the signer's certificate: by issuer and serial, or by subject key id. */
    public CertSelector getSignerId() throws IOException {
        // A SignerId holds either issuer and serial or a subject key id. Each part that is present
        // adds its criterion.
        SignerId sid = info.getSID();
        X509CertSelector selector = new X509CertSelector();
        // If neither part is set, the selector has no criteria and matches any certificate.
        if (sid.getIssuer() != null) {
            selector.setIssuer(new X500Principal(sid.getIssuer().getEncoded()));
            selector.setSerialNumber(sid.getSerialNumber());
        }
        if (sid.getSubjectKeyIdentifier() != null) {
            // X509CertSelector wants the key id as a DER OCTET STRING, not the bare bytes, so it
            // is wrapped first.
            selector.setSubjectKeyIdentifier(new DEROctetString(sid.getSubjectKeyIdentifier()).getEncoded());
        }
        return selector;
    }

    public byte[] getSignature() {
        return info.getSignature();
    }
}
