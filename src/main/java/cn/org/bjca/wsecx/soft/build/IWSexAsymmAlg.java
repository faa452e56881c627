/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.soft.build;

import java.util.Hashtable;

import cn.org.bjca.wsecx.core.asn1.x509.X509CertificateStructure;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.soft.bean.CertKey;

/** An asymmetric algorithm (RSA-1024, RSA-2048, SM2): key pairs, encryption to a certificate, decryption with the key. */
public interface IWSexAsymmAlg {
    byte[] decrypt(byte[] data, byte[] privateKey) throws WSecurityEngineException;

    /**
     * The recipient is given by certificate, while decryption takes the raw private key.
     */
    byte[] encrypt(byte[] data, byte[] cert) throws WSecurityEngineException;

    Hashtable<String, byte[]> generateKeyPair();

    Hashtable<String, byte[]> generateKeyPairJNI();

    X509CertificateStructure getCert(byte[] cert);

    String getKeyAlg(byte[] cert);

    byte[] getPubKeyByCert(byte[] cert);

    /**
     * Sets the algorithm id and key length used by later key generation.
     */
    void initParam(int alg, int keyLen);

    CertKey parseP12(String pwd, int keyType, byte[] p12, int keyUse, byte[] pass) throws WSecurityEngineException;
}
