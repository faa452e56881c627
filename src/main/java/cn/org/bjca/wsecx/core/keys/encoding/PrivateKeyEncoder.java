/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.keys.encoding;

import java.io.IOException;

import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;
import org.bouncycastle.crypto.util.PrivateKeyInfoFactory;

/** A private key as PKCS#8 PrivateKeyInfo. */
public class PrivateKeyEncoder {
    private final RSAPrivateCrtKeyParameters key;

    public PrivateKeyEncoder(RSAPrivateCrtKeyParameters key) {
        this.key = key;
    }

    /**
     * PKCS#8 wraps the PKCS#1 key with the rsaEncryption identifier. Encoding is done in memory,
     * so an IOException is rethrown unchecked.
     */
    public byte[] getEncoded() {
        try {
            return PrivateKeyInfoFactory.createPrivateKeyInfo(key).getEncoded();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
