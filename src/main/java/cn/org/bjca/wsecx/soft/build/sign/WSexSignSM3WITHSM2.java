/*
 * Signs and verifies with SM2 by delegating to SM2Signer. sign and derHash expect pubKey to be a
 * DER X.509 certificate and pass the SM2 public key extracted by getPubKeyByCert to the signer.
 * verify hands pKey to the signer as given. Failures are swallowed: sign returns null, verify
 * returns false and getPubKeyByCert returns null.
 */
package cn.org.bjca.wsecx.soft.build.sign;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import cn.org.bjca.wsecx.core.asn1.x509.X509CertificateStructure;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.soft.build.ParamAsymm;
import cn.org.bjca.wsecx.soft.crypto.sm2.SM2Signer;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class WSexSignSM3WITHSM2 implements IWSexSign {
    private static final String ALGSIGN = "SM3WITHSM2";
    private static final String DISALG = "SM2";

    @Override
    public byte[] derHash(byte[] plainData, byte[] pubKey) {
        // SM2Signer.hash receives the key extracted from the certificate alongside the data, and a
        // certificate that fails to parse passes null here.
        byte[] certPubKey = this.getPubKeyByCert(pubKey);
        SM2Signer signer = new SM2Signer();
        byte[] hash = signer.hash(plainData, certPubKey);
        return hash;
    }

    /**
     * Returns the SM2 public key bytes from the certificate's subject public key info, or null if
     * parsing fails; the ASN.1 stream is closed either way.
     */
    public byte[] getPubKeyByCert(byte[] certData) {
        ByteArrayInputStream certStream = new ByteArrayInputStream(certData);
        ASN1InputStream asn1Stream = new ASN1InputStream(certStream);

        byte[] keyData;
        try {
            ASN1Sequence seq = (ASN1Sequence)asn1Stream.readObject();
            X509CertificateStructure structure = new X509CertificateStructure(seq);
            byte[] sm2PublicKey = structure.getSubjectPublicKeyInfo().getSM2PublicKey();
            keyData = sm2PublicKey;
        } catch (Exception e) {
            keyData = null;
        } finally {
            try {
                asn1Stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return keyData;
    }

    public void initParam(int disymType, int keyLen) {
        ParamAsymm param = new ParamAsymm();
        param.setDisymAlg("SM2");
        param.setDisymLen(keyLen);
        param.setDisymHashAlg("SM3WITHSM2");
    }

    @Override
    public byte[] sign(byte[] plainData, byte[] priKey, byte[] pubKey, boolean isHash) throws WSecurityEngineException {
        byte[] signature = null;
        // Any exception, including one from an unparsable certificate, yields null instead of a
        // WSecurityEngineException, so callers must check the result for null.
        try {
        	 byte[] certPubKey = this.getPubKeyByCert(pubKey);
             SM2Signer signer = new SM2Signer();
             signature = signer.sign(plainData, certPubKey, priKey, isHash);
        }catch(Exception e) {
        	return null;
        }
       
        return signature;
    }

    @Override
    public boolean verify(byte[] plainData, byte[] signData, byte[] pKey, boolean isNeedHash) throws WSecurityEngineException {
        boolean verified;
        try {
            SM2Signer signer = new SM2Signer();
            boolean result = signer.verify(plainData, pKey, signData, isNeedHash);
            verified = result;
        } catch (Exception e) {
            verified = false;
        }

        return verified;
    }
}
