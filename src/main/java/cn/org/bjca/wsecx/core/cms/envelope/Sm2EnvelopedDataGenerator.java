/* Part of the BJCA wsecx soft engine; the cipher is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.cms.envelope;

import java.io.OutputStream;
import java.security.SecureRandom;

import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.io.CipherOutputStream;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.operator.GenericKey;
import org.bouncycastle.operator.OutputEncryptor;

/** EnvelopedData for SM2 certificates: the content under SM4-CBC (PKCS#7 padding). */
public class Sm2EnvelopedDataGenerator extends EnvelopedDataGenerator {
    @Override
    protected OutputEncryptor contentEncryptor(SecureRandom random) {
        // A fresh 16-byte SM4 key and IV on each call, drawn from the random that generate makes
        // sure is not null.
        final byte[] key = new byte[16];
        byte[] iv = new byte[16];
        random.nextBytes(key);
        random.nextBytes(iv);
        // The IV travels as the algorithm's octet-string parameter so a recipient can rebuild the
        // CBC state.
        final AlgorithmIdentifier algId = new AlgorithmIdentifier(GMObjectIdentifiers.sms4_cbc, new DEROctetString(iv));
        // PaddedBufferedBlockCipher pads with PKCS#7 by default: 20 bytes of content become 32,
        // and a 16-byte content gains a whole padding block to reach 32.
        final PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SM4Engine()));
        // The cipher is initialised once here, so the stream from getOutputStream holds the state
        // of a single content.
        cipher.init(true, new ParametersWithIV(new KeyParameter(key), iv));
        return new OutputEncryptor() {
            public AlgorithmIdentifier getAlgorithmIdentifier() {
                return algId;
            }

            public OutputStream getOutputStream(OutputStream out) {
                return new CipherOutputStream(out, cipher);
            }

            // The raw key bytes are handed out here for the recipient wrapper to encrypt.
            public GenericKey getKey() {
                return new GenericKey(algId, key);
            }
        };
    }
}
