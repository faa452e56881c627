/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.crypto.generators;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.RSAKeyPairGenerator;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;

import cn.org.bjca.wsecx.core.crypto.params.RsaKeyGenerationParameters;
import cn.org.bjca.wsecx.core.crypto.params.RsaKeyParameters;
import cn.org.bjca.wsecx.core.crypto.params.RsaPrivateCrtKeyParameters;

/** RSA key pairs as the engine's own key classes. */
public class RsaKeyPairGenerator {
    /**
     * BouncyCastle's generator does the key work; this class only rewraps what it returns.
     */
    private final RSAKeyPairGenerator generator = new RSAKeyPairGenerator();

    /**
     * Has to run before generateKeyPair; the params carry the public exponent, random source,
     * modulus size in bits and prime certainty.
     */
    public void init(RsaKeyGenerationParameters params) {
        generator.init(params);
    }

    public AsymmetricCipherKeyPair generateKeyPair() {
        // The casts hold because BouncyCastle's RSA generator returns RSAKeyParameters for the
        // public half and RSAPrivateCrtKeyParameters for the private half.
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        RSAKeyParameters pub = (RSAKeyParameters) pair.getPublic();
        RSAPrivateCrtKeyParameters k = (RSAPrivateCrtKeyParameters) pair.getPrivate();
        // Copies every component into the engine's own subclasses, with the public key flagged as
        // not private, so callers receive RsaKeyParameters and RsaPrivateCrtKeyParameters.
        return new AsymmetricCipherKeyPair(new RsaKeyParameters(false, pub.getModulus(), pub.getExponent()),
                new RsaPrivateCrtKeyParameters(k.getModulus(), k.getPublicExponent(), k.getExponent(), k.getP(), k.getQ(),
                        k.getDP(), k.getDQ(), k.getQInv()));
    }
}
