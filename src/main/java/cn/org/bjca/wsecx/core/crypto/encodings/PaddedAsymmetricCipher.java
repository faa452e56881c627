/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.crypto.encodings;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;

import cn.org.bjca.wsecx.core.crypto.CipherException;

/** PKCS#1 v1.5 padding over an asymmetric engine. */
public class PaddedAsymmetricCipher {
    private final PKCS1Encoding cipher;

    public PaddedAsymmetricCipher(AsymmetricBlockCipher engine) {
        cipher = new PKCS1Encoding(engine);
    }

    /**
     * A private key gives block type 1 padding and a public key block type 2. Encryption takes at
     * most modulus bytes minus 11, which is 245 for a 2048-bit key.
     */
    public void init(boolean forEncryption, org.bouncycastle.crypto.CipherParameters key) {
        cipher.init(forEncryption, key);
    }

    /**
     * A bad padding check surfaces as CipherException, with the library message and exception
     * kept.
     */
    public byte[] processBlock(byte[] in, int off, int len) throws CipherException {
        try {
            return cipher.processBlock(in, off, len);
        } catch (InvalidCipherTextException e) {
            throw new CipherException(e.getMessage(), e);
        }
    }
}
