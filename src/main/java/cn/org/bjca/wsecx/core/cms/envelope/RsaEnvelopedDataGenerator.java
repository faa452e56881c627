/* Part of the BJCA wsecx soft engine; the CMS structure is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.cms.envelope;

import java.security.SecureRandom;

import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.bc.BcCMSContentEncryptorBuilder;
import org.bouncycastle.operator.OutputEncryptor;

/** EnvelopedData for RSA certificates: the content under 3DES-CBC. */
public class RsaEnvelopedDataGenerator extends EnvelopedDataGenerator {
    @Override
    protected OutputEncryptor contentEncryptor(SecureRandom random) throws Exception {
        // BouncyCastle draws the 3DES key and IV from random; RSA recipients wrap that key with
        // PKCS#1.
        return new BcCMSContentEncryptorBuilder(CMSAlgorithm.DES_EDE3_CBC).setSecureRandom(random).build();
    }
}
