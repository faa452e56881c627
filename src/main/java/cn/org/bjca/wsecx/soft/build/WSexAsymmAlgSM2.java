/*
 * Provides SM2 operations by delegating to SM2Util: certificate-based encryption, key-based
 * decryption, key-pair generation and hashing with a certificate's public key. Each
 * certificate-reading method parses a DER certificate into an X509CertificateStructure through its
 * own ASN1InputStream, which is closed in a finally block. getPubKeyByCert feeds derHash and
 * getKeyAlg and returns null when parsing fails; getCert does the same for the whole structure. No
 * state is kept between calls, since each method builds its own SM2Util.
 */
package cn.org.bjca.wsecx.soft.build;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import cn.org.bjca.wsecx.core.asn1.x509.X509CertificateStructure;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;

import cn.org.bjca.wsecx.outter.util.Arrays;
import cn.org.bjca.wsecx.soft.bean.CertKey;
import cn.org.bjca.wsecx.soft.crypto.sm2.SM2KeyPair;
import cn.org.bjca.wsecx.soft.crypto.sm2.SM2Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Hashtable;

public class WSexAsymmAlgSM2 implements IWSexAsymmAlg{
	/**
	 * Algorithm name and signature-hash name that initParam writes into a ParamAsymm.
	 */
	private static final String DISALG="SM2";
	private static final String ALGSIGN="SM3WITHSM2";

	/**
	 * @param data 待解密的数据
	 * @param key 解密密钥
	 */
	public byte[] decrypt(byte[] data, byte[] key) throws WSecurityEngineException 
	{
		byte[] terData=null;
		SM2Util sm2= new SM2Util();
		// SM2Util takes the key first and the ciphertext second, the reverse of this method's
		// parameters.
		terData=sm2.decrypt(key, data);
		return terData;
	}

	public byte[] derHash(byte[] data, byte[] deriveKey) {
		SM2Util sm2= new SM2Util();
		// The deriveKey argument is a DER certificate; if it fails to parse, the null from
		// getPubKeyByCert is passed on to SM2Util unchanged.
		byte[] key = getPubKeyByCert(deriveKey);
		return sm2.derHash(data, key);
	}

	public byte[] encrypt(byte[] data, byte[] cert)
			throws WSecurityEngineException {
		byte[] terData=null;
		ByteArrayInputStream is = new ByteArrayInputStream(cert); 
		ASN1InputStream asnInputStream =new ASN1InputStream(is);
		ASN1Sequence seq;
		try {
			// The certificate must start with a DER SEQUENCE; a read failure becomes error 1017
			// with the cause attached.
			seq = (ASN1Sequence) asnInputStream.readObject();
			X509CertificateStructure certificateStructure=new X509CertificateStructure(seq);
			SM2Util sm2= new SM2Util();
			terData=sm2.encrypt(certificateStructure, data);
		} catch (IOException e1) {
			e1.printStackTrace();
			throw new WSecurityEngineException(1017,e1);
		} finally {
			try {
				asnInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return terData;
	}
	
	/**
	 * Drops the leading zero sign byte that BigInteger.toByteArray adds when the top bit is set,
	 * so 255 becomes {0xFF} instead of {0x00,0xFF}; zero gives an empty array.
	 */
	private static byte[] asUnsignedByteArray(BigInteger value)
    {
        byte[] bytes = value.toByteArray();

        if (bytes[0] == 0)
        {
            byte[] tmp = new byte[bytes.length - 1];

            System.arraycopy(bytes, 1, tmp, 0, tmp.length);

            return tmp;
        }

        return bytes;
    }

	public Hashtable<String, byte[]> generateKeyPair() {
		SecureRandom random = new SecureRandom();
		SM2Util sm2= new SM2Util();
		SM2KeyPair keyPair=sm2.generateKeyPair();
		byte[] publicKey = keyPair.getPublicKey();
		byte[] privateKey = keyPair.getPrivateKey();
		Hashtable<String, byte[]> keys = new Hashtable<String, byte[]>();
		byte[] xBytes=new byte[32];
		byte[] yBytes=new byte[32];
		// Assumes SM2Util's public key holds at least 64 bytes, X in the first 32 and Y in the
		// next 32; a shorter key throws IndexOutOfBoundsException.
		System.arraycopy(publicKey, 0, xBytes, 0, xBytes.length);
		System.arraycopy(publicKey, xBytes.length, yBytes, 0, yBytes.length);
		BigInteger x=new BigInteger(xBytes);
		BigInteger y=new BigInteger(yBytes);		
		byte[] head=new byte[]{4};
		// Prefixing 0x04 yields the 65-byte uncompressed point encoding, 1 + 32 + 32 bytes.
		publicKey=Arrays.byteArrayConcat(head, xBytes, yBytes);
		keys.put("PUBLICKEY", publicKey);
		keys.put("PRIVATEKEY", privateKey);
		return keys;
	}
	
	/**
	 * Produces the same map as generateKeyPair; only the insertion order differs, and a Hashtable
	 * does not keep insertion order.
	 */
	public Hashtable<String, byte[]> generateKeyPairJNI() {
		SecureRandom random = new SecureRandom();
		SM2Util sm2= new SM2Util();
		SM2KeyPair keyPair=sm2.generateKeyPair();
		byte[] publicKey = keyPair.getPublicKey();
		byte[] privateKey = keyPair.getPrivateKey();
		Hashtable<String, byte[]> keys = new Hashtable<String, byte[]>();
		byte[] xBytes=new byte[32];
		byte[] yBytes=new byte[32];
		System.arraycopy(publicKey, 0, xBytes, 0, xBytes.length);
		System.arraycopy(publicKey, xBytes.length, yBytes, 0, yBytes.length);
		BigInteger x=new BigInteger(xBytes);
		BigInteger y=new BigInteger(yBytes);		
		byte[] head=new byte[]{4};
		publicKey=Arrays.byteArrayConcat(head, xBytes, yBytes);
		keys.put("PRIVATEKEY", privateKey);
		keys.put("PUBLICKEY", publicKey);
		return keys;
	}
	
	public X509CertificateStructure getCert(byte[] cert) {
		ByteArrayInputStream is = new ByteArrayInputStream(cert);
		ASN1InputStream asnInputStream =new ASN1InputStream(is);
		ASN1Sequence seq;
		try {
			seq = (ASN1Sequence) asnInputStream.readObject();
			X509CertificateStructure certificateStructure=new X509CertificateStructure(seq);
			return certificateStructure;
		} catch (Exception e) {
		} finally {
			try {
				asnInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
			return null;
	}

	public String getKeyAlg(byte[] cert) {
		byte[] pubKey = getPubKeyByCert(cert);
		if(pubKey==null){
			return "SM2-NULL";
		}
		int dLength = 66;
		int length = 65;
		// Lengths 65 and 66 both count as 256-bit keys; any other length is reported by byte
		// count, so a 64-byte key gives SM2-64.
		if(pubKey.length==dLength || pubKey.length==length){
			return "SM2-256";
		}
		return "SM2-"+pubKey.length;
	}

	public byte[] getPubKeyByCert(byte[] cert) {
		ByteArrayInputStream is = new ByteArrayInputStream(cert);
		ASN1InputStream asnInputStream =new ASN1InputStream(is);
		ASN1Sequence seq;
		try {
			// Any exception while reading the certificate or extracting its SM2 public key leads
			// to the null at the end.
			seq = (ASN1Sequence) asnInputStream.readObject();
			X509CertificateStructure certificateStructure=new X509CertificateStructure(seq);
			return certificateStructure.getSubjectPublicKeyInfo().getSM2PublicKey();
		} catch (Exception e){
		} finally {
			try {
				asnInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	@Override
	public CertKey parseP12(String pwd, int keyType, byte[] p12fileData,
			int ps, byte[] deviceId) throws WSecurityEngineException {
		throw new WSecurityEngineException(1004, "no implement method");
	}

	@Override
	public void initParam(int scenes, int disymLen) {
		ParamAsymm param = new ParamAsymm();
		param.setDisymAlg(DISALG);
		param.setDisymLen(disymLen);
		param.setDisymHashAlg(ALGSIGN);
	}

}
