/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.soft.build.sign;

import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;

/** A signature algorithm: the digest to sign, signing with the private key, verifying with the public key. */
public interface IWSexSign {
    /**
     * The digest to be signed, bound to the signer's certificate.
     */
    byte[] derHash(byte[] data, byte[] cert);

    /**
     * When isHash is true, data is already that digest and is not hashed again.
     */
    byte[] sign(byte[] data, byte[] privateKey, byte[] cert, boolean isHash) throws WSecurityEngineException;

    boolean verify(byte[] data, byte[] signature, byte[] publicKey, boolean isHash) throws WSecurityEngineException;
}
