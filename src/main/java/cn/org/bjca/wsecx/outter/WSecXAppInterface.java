/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.outter;

import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.res.ContainerConfig;

/** The engine's application calls: certificates, digests, signing and verifying (raw and PKCS#7), envelopes, symmetric ciphers, stamps. */
public interface WSecXAppInterface {
    /**
     * Envelope pair: encoding takes raw plaintext bytes and a certificate string and returns a
     * String, while decoding takes the certificate and the enveloped data, both as strings.
     */
    String decodeP7EnvelopedData(String cert, String p7Data) throws WSecurityEngineException;
    String encodeP7EnvelopedData(byte[] plain, String cert) throws WSecurityEngineException;
    /**
     * Unlike most calls here it declares no checked exception and reports only through its
     * boolean.
     */
    boolean finalizeEnv();
    /**
     * The amount of randomness is given in bits, not bytes.
     */
    byte[] genRandom(int bitCounts) throws WSecurityEngineException;
    String getCert(String alias, int keyType) throws WSecurityEngineException;
    Object getCertInfo(String cert, int field) throws WSecurityEngineException;
    /**
     * Reads or replaces the ContainerConfig, the shared state holding container, login and
     * algorithm settings.
     */
    ContainerConfig getConfig();
    String getEleStamp(String eleBase64) throws WSecurityEngineException;
    byte[] getExtCertInfo(String cert, String oid) throws WSecurityEngineException;
    String getPubKey(String alias, int keyType) throws WSecurityEngineException;
    String getSignEleStamp(String elestamp) throws WSecurityEngineException;
    /**
     * The input goes in as separate byte-array parts through varargs, e.g. hash(mode, cert,
     * header, body).
     */
    String hash(int hashMode, String cert, byte[]... in) throws WSecurityEngineException;
    boolean isEleStampFormat(String elestamp) throws WSecurityEngineException;
    byte[] priKeyDecrypt(byte[] cipherText, int keyType) throws WSecurityEngineException;
    byte[] pubKeyEncrypt(String cert, byte[] plain) throws WSecurityEngineException;
    void setConfig(ContainerConfig config);
    /**
     * The short form of signData; the overload below adds an explicit alg value.
     */
    String signData(byte[] in, int keyType, boolean isRandom) throws WSecurityEngineException;
    String signEleStamp(String inData, long createTime, int keyType, int imageIndex, String imageEncoding) throws WSecurityEngineException;
    String signSignedDataPkcs7(byte[] inData, String cert, int algHash) throws WSecurityEngineException;
    /**
     * The two-argument forms take only a key; the overloads further down add algMode, padding and
     * an IV.
     */
    String symmDecryptData(byte[] cipherText, byte[] key) throws WSecurityEngineException;
    String symmEncryptData(byte[] plain, byte[] key) throws WSecurityEngineException;
    boolean verifyEleStamp(String inData, String elestamp, String imageIndex) throws WSecurityEngineException;
    /**
     * Its overload below swaps the isRandom flag for a keyType and an isHex flag.
     */
    boolean verifySignedData(String cert, byte[] plain, byte[] sign, boolean isRandom) throws WSecurityEngineException;
    boolean verifySignedDataPkcs7(String p7) throws WSecurityEngineException;
    String signData(byte[] in, int keyType, int alg, boolean isRandom) throws WSecurityEngineException;
    boolean verifySignedData(String cert, byte[] plain, byte[] sign, int keyType, boolean isHex) throws WSecurityEngineException;
    boolean verifySignedDataPkcs7(String p7, byte[] inData, boolean isRandom) throws WSecurityEngineException;
    String symmDecryptData(byte[] cipherText, byte[] key, int algMode, int padding, byte[] iv) throws WSecurityEngineException;
    String symmEncryptData(byte[] plain, byte[] key, int algMode, int padding, byte[] iv) throws WSecurityEngineException;
    /**
     * An overload that takes no certificate, only algMode and the plaintext.
     */
    byte[] pubKeyEncrypt(int algMode, byte[] plain) throws WSecurityEngineException;
    String signSignedDataPkcs7(byte[] in, boolean useCertDigital, boolean signTime) throws WSecurityEngineException;
    /**
     * The signEleStamp overloads differ by signer: a certificate string here, a keyMode int in the
     * next two, and the last also drops createTime.
     */
    String signEleStamp(String base64Hash, String ele, String cert, long createTime, String imageEncoding) throws WSecurityEngineException;
    String signEleStamp(String base64Hash, String ele, long createTime, int keyMode, String imageEncoding) throws WSecurityEngineException;
    String signEleStamp(String base64Hash, String imageBase64, int keyMode, String imageEncoding) throws WSecurityEngineException;
}
