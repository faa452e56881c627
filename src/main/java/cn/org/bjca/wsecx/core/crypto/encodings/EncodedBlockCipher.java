/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.crypto.encodings;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;

/** PKCS#1 v1.5 padding over an asymmetric engine. */
public class EncodedBlockCipher extends PKCS1Encoding {
    /**
     * Same PKCS#1 v1.5 encoding as PaddedAsymmetricCipher, but it keeps PKCS1Encoding's own API
     * and exceptions.
     */
    public EncodedBlockCipher(AsymmetricBlockCipher engine) {
        super(engine);
    }
}
