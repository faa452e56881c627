/* Part of the BJCA wsecx soft engine; the CMS structure is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.cms.envelope;

import java.security.SecureRandom;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.KeyTransRecipientInfoGenerator;
import org.bouncycastle.cms.bc.BcRSAKeyTransRecipientInfoGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.operator.AsymmetricKeyWrapper;
import org.bouncycastle.operator.GenericKey;
import org.bouncycastle.operator.OutputEncryptor;

import cn.org.bjca.wsecx.core.cms.signed.ByteArrayContent;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.WSecXAppInterface;
import cn.org.bjca.wsecx.outter.encoder.Base64;
import cn.org.bjca.wsecx.soft.crypto.sm2.SM2Util;

/**
 * PKCS#7 EnvelopedData: a fresh content key encrypts the content and each recipient's certificate
 * key encrypts the content key (RSA PKCS#1 or SM2). The subclass chooses the content cipher.
 */
public abstract class EnvelopedDataGenerator {
    /**
     * One BouncyCastle generator collects the recipients from every add call, so recipients must
     * be added before generate and stay in place for later generate calls.
     */
    private final CMSEnvelopedDataGenerator generator = new CMSEnvelopedDataGenerator();

    protected abstract OutputEncryptor contentEncryptor(SecureRandom random) throws Exception;

    /**
     * Certificates arrive as Base64 DER; any decode or parse failure becomes
     * WSecurityEngineException 1014, the same code addRsaRecipient uses.
     */
    private static X509CertificateHolder holder(String cert) {
        try {
            return new X509CertificateHolder(Base64.decode(cert));
        } catch (Exception e) {
            throw new WSecurityEngineException(1014, e);
        }
    }

    public void addRsaRecipient(String cert) {
        try {
            generator.addRecipientInfoGenerator(new BcRSAKeyTransRecipientInfoGenerator(holder(cert)));
        } catch (java.io.IOException e) {
            throw new WSecurityEngineException(1014, e);
        }
    }

    public void addSm2Recipient(String cert) {
        final X509CertificateHolder holder = holder(cert);
        // The content key is wrapped by SM2-encrypting its raw bytes with SM2Util under the
        // certificate's public key bits, and the result is tagged as sm2encrypt.
        AsymmetricKeyWrapper sm2Wrapper = new AsymmetricKeyWrapper(new AlgorithmIdentifier(GMObjectIdentifiers.sm2encrypt)) {
            public byte[] generateWrappedKey(GenericKey key) {
                Object k = key.getRepresentation();
                // The key may arrive as a KeyParameter or as raw bytes;
                // Sm2EnvelopedDataGenerator's encryptor supplies raw bytes.
                byte[] raw = k instanceof KeyParameter ? ((KeyParameter) k).getKey() : (byte[]) k;
                return new SM2Util().encrypt(holder.getSubjectPublicKeyInfo().getPublicKeyData().getBytes(), raw);
            }
        };
        // The recipient is named by the certificate's issuer and serial number; the empty braces
        // subclass KeyTransRecipientInfoGenerator, which is abstract.
        generator.addRecipientInfoGenerator(new KeyTransRecipientInfoGenerator(
                new IssuerAndSerialNumber(holder.getIssuer(), holder.getSerialNumber()), sm2Wrapper) {
        });
    }

    /** The EnvelopedData under the content type given (PKCS#7 or GM/T 0010), keyed from random (null: a new SecureRandom). */
    public ContentInfo generate(ASN1ObjectIdentifier contentType, WSecXAppInterface app, ByteArrayContent content,
                                SecureRandom random) throws Exception {
        // The content encryptor is built on each call, so each call encrypts under a fresh content
        // key; a null random is replaced by a new SecureRandom.
        CMSEnvelopedData data = generator.generate(content, contentEncryptor(random != null ? random : new SecureRandom()));
        // Only the inner EnvelopedData is kept, rewrapped under the caller's content type, for
        // example PkcsObjectIds.envelopedSm2 in place of the standard enveloped-data id.
        return new ContentInfo(contentType, data.toASN1Structure().getContent());
    }
}
