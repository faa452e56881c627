/* Part of the BJCA wsecx soft engine; the CMS structure is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.cms.signed;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cms.Time;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSAttributeTableGenerator;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInfoGeneratorBuilder;
import org.bouncycastle.cms.SimpleAttributeTableGenerator;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.bc.BcDigestCalculatorProvider;
import org.bouncycastle.util.CollectionStore;

import cn.org.bjca.wsecx.core.asn1.x509.X509CertificateStructure;
import cn.org.bjca.wsecx.outter.WSecXAppInterface;
import cn.org.bjca.wsecx.outter.encoder.Base64;

/**
 * PKCS#7 SignedData whose signature the engine's key makes (WSecXAppInterface.signData with the
 * signing key): the signature is made directly over the content, so it verifies with the content and
 * the signer's certificate alone; the signing time travels as an unsigned attribute.
 */
public class SignedDataGenerator {
    /**
     * Every certificate added here goes into the output, whether or not it belongs to a signer.
     */
    private final List<X509CertificateHolder> certificates = new ArrayList<X509CertificateHolder>();
    /**
     * Each signer is stored as {certificate holder, signature algorithm OID, digest algorithm OID,
     * unsigned attributes}; generate casts by these positions, so the order must stay.
     */
    private final List<Object[]> signers = new ArrayList<Object[]>();

    public void addCertificates(X509CertificateStructure[] certs) {
        for (X509CertificateStructure cert : certs) {
            certificates.add(new X509CertificateHolder(cert.getCertificate()));
        }
    }

    public void addSigner(X509CertificateStructure cert, String sigAlgID, String digestAlgID,
                          AttributeTable signedAttr, AttributeTable unsignedAttr) {
        signers.add(new Object[]{new X509CertificateHolder(cert.getCertificate()), sigAlgID, digestAlgID, unsignedAttr});
    }

    /**
     * @param useCertDigital name the signer by its certificate's subject key id (else by issuer and serial)
     * @param signTime       add the signing time
     * @param isRandom       handed on to signData
     * @param encapsulate    carry the content inside the SignedData (else detached)
     */
    public CMSSignedData generate(ASN1ObjectIdentifier contentType, ByteArrayContent content, boolean useCertDigital,
                                  boolean signTime, final WSecXAppInterface app, final boolean isRandom,
                                  boolean encapsulate) throws Exception {
        // A fresh BouncyCastle generator on each call lets generate run more than once over the
        // same signers and certificates.
        CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
        for (Object[] signer : signers) {
            X509CertificateHolder cert = (X509CertificateHolder) signer[0];
            final AlgorithmIdentifier sigAlg = new AlgorithmIdentifier(new ASN1ObjectIdentifier((String) signer[1]));
            // This signer only gathers the bytes BouncyCastle writes to it; with a direct
            // signature those bytes are the content itself, and the engine signs them when the
            // signature is asked for.
            ContentSigner contentSigner = new ContentSigner() {
                private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                public AlgorithmIdentifier getAlgorithmIdentifier() {
                    return sigAlg;
                }

                public OutputStream getOutputStream() {
                    return buffer;
                }

                public byte[] getSignature() {
                    // signData returns the signature in Base64, which is decoded here to the raw
                    // bytes the SignerInfo stores.
                    return Base64.decode(app.signData(buffer.toByteArray(), 2, isRandom));
                }
            };
            // setDirectSignature(true) leaves out signed attributes, so the signature covers the
            // content alone; the signer's digest OID is recorded as the content digest algorithm.
            SignerInfoGeneratorBuilder builder = new SignerInfoGeneratorBuilder(new BcDigestCalculatorProvider())
                    .setDirectSignature(true)
                    .setContentDigest(new AlgorithmIdentifier(new ASN1ObjectIdentifier((String) signer[2])));
            AttributeTable unsigned = (AttributeTable) signer[3];
            // The signing time is merged into any unsigned table the caller gave, or starts a new
            // table of its own, so it never enters the signed bytes.
            if (signTime) {
                Attribute time = new Attribute(CMSAttributes.signingTime, new DERSet(new Time(new Date())));
                unsigned = unsigned == null ? new AttributeTable(time) : unsigned.add(time.getAttrType(), time.getAttrValues().getObjectAt(0));
            }
            // Without unsigned attributes the builder keeps its default and the SignerInfo carries
            // none.
            if (unsigned != null) {
                CMSAttributeTableGenerator attrs = new SimpleAttributeTableGenerator(unsigned);
                builder.setUnsignedAttributeGenerator(attrs);
            }
            Extension keyId = cert.getExtension(Extension.subjectKeyIdentifier);
            // A certificate without a subject key identifier extension is named by issuer and
            // serial even when useCertDigital is true.
            if (useCertDigital && keyId != null) {
                gen.addSignerInfoGenerator(builder.build(contentSigner,
                        org.bouncycastle.asn1.x509.SubjectKeyIdentifier.getInstance(keyId.getParsedValue()).getKeyIdentifier()));
            } else {
                gen.addSignerInfoGenerator(builder.build(contentSigner, cert));
            }
        }
        gen.addCertificates(new CollectionStore<X509CertificateHolder>(certificates));
        // The content type is attached to the content; with encapsulate false eContent is left
        // out, giving a detached signature that needs the content to verify.
        return gen.generate(new CMSProcessableByteArray(contentType, content.getBytes()), encapsulate);
    }
}
