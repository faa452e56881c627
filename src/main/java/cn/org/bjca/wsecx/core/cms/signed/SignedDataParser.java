/* Part of the BJCA wsecx soft engine; the CMS structure is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.cms.signed;

import java.io.InputStream;
import java.security.cert.CertStore;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/** Reads a PKCS#7 SignedData: its certificates and its signers. */
public class SignedDataParser {
    /**
     * The parsed structure, built once by the constructor; the certificate and signer reads below
     * both work from it.
     */
    private final CMSSignedData signedData;

    /**
     * Parses the whole stream as a CMS ContentInfo, so a malformed or truncated input fails here
     * rather than in a later call.
     */
    public SignedDataParser(InputStream in) throws Exception {
        signedData = new CMSSignedData(in);
    }

    /**
     * Each certificate holder is converted to a JCA X509Certificate through the BouncyCastle
     * provider and collected into a CertStore of the requested type (e.g. "Collection"). The null
     * selector makes getMatches return every certificate, so a SignedData with none gives an empty
     * store.
     */
    public CertStore getCertStore(String type) throws Exception {
        JcaX509CertificateConverter converter = new JcaX509CertificateConverter().setProvider(new BouncyCastleProvider());
        List<X509Certificate> certs = new ArrayList<X509Certificate>();
        for (X509CertificateHolder holder : signedData.getCertificates().getMatches(null)) {
            certs.add(converter.getCertificate(holder));
        }
        return CertStore.getInstance(type, new CollectionCertStoreParameters(certs));
    }

    public Signers getSignerInfos() {
        return new Signers();
    }

    /**
     * An inner class, so it reads the enclosing parser's signedData; each getSigners call builds a
     * fresh list, one SignerInfo per signer.
     */
    public class Signers {
        public Collection<SignerInfo> getSigners() {
            List<SignerInfo> signers = new ArrayList<SignerInfo>();
            for (SignerInformation info : signedData.getSignerInfos().getSigners()) {
                signers.add(new SignerInfo(info));
            }
            return signers;
        }
    }
}
