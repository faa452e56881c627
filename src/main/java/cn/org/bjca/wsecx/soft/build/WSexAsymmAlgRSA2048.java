/*
 * Performs RSA encryption, decryption and key-pair generation for the security engine, and reads
 * RSA public keys out of DER X.509 certificates. Keys are stored in a length-prefixed byte layout.
 * The key-object serializers near the top and the stream parsers further down are mirror pairs, so
 * both sides must keep the same field order. encrypt takes its public key from a certificate,
 * while decrypt takes a private-key blob in the CRT layout that generateKeyPair stores under
 * "PRIVATEKEY". initParam must run before either generation method, because both read the key
 * length from parm.
 */
package cn.org.bjca.wsecx.soft.build;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import cn.org.bjca.wsecx.core.asn1.DERInteger;
import cn.org.bjca.wsecx.core.asn1.x509.RSAPublicKeyStructure;
import cn.org.bjca.wsecx.core.asn1.x509.X509CertificateStructure;
import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.InvalidCipherTextException;
import cn.org.bjca.wsecx.core.crypto.encodings.EncodedBlockCipher;
import org.bouncycastle.crypto.engines.RSAEngine;
import cn.org.bjca.wsecx.core.crypto.generators.RsaKeyPairGenerator;
import cn.org.bjca.wsecx.core.crypto.params.RsaKeyGenerationParameters;
import cn.org.bjca.wsecx.core.crypto.params.RsaKeyParameters;
import cn.org.bjca.wsecx.core.crypto.params.RsaPrivateCrtKeyParameters;
import cn.org.bjca.wsecx.core.keys.rsa.RsaPrivateKeyStructure;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.soft.bean.CertKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.Hashtable;

public class WSexAsymmAlgRSA2048 implements IWSexAsymmAlg{

	/**
	 * initParam copies these into the ParamAsymm it builds; this class reads back only the key
	 * length.
	 */
	private static final String DISALG="RSA";
	private static final String ALGSIGN="SHA256WITHRSA";
	
	/**
	 * Stays null until initParam runs, so calling generateKeyPair or generateKeyPairJNI before
	 * then throws NullPointerException at parm.getDisymLen().
	 */
	private ParamAsymm parm = null;
	
	/**
	 * Writes the modulus, then the public exponent, each as a 4-byte big-endian length from
	 * writeInt followed by the BigInteger.toByteArray bytes. For example, a 2048-bit modulus with
	 * its top bit set encodes as 257 bytes (one leading sign byte) under the prefix 00 00 01 01,
	 * and exponent 65537 as 3 bytes under 00 00 00 03. Returns null only if a write throws.
	 */
	private byte[] getRSAKeyParameters(RsaKeyParameters det)  {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream os = new DataOutputStream( out );
		try {
			byte[] modulus = det.getModulus().toByteArray(); 
			os.writeInt( modulus.length );
			os.write( modulus );
			byte[] publicExponent = det.getExponent().toByteArray();
			os.writeInt( publicExponent.length );
			os.write( publicExponent );
			byte[] terData = out.toByteArray();
			out.close();
			os.close();
			return terData;
		}catch (IOException e) {
			try {
				out.close();
				os.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Uses the same length-plus-bytes framing for eight fields in the fixed order n, e, d, p, q,
	 * dP, dQ, qInv. The parser taking a ByteArrayInputStream reads them back positionally, so
	 * changing the order on either side makes stored private keys unreadable.
	 */
	private byte[] getRSAPrivateCrtKeyParameters(RsaPrivateCrtKeyParameters det) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream os = new DataOutputStream( out );
		try {
			byte[] modulus = det.getModulus().toByteArray(); 
			os.writeInt( modulus.length );
			os.write( modulus );
			byte[] publicExponent = det.getPublicExponent().toByteArray();
			os.writeInt( publicExponent.length );
			os.write( publicExponent );
			byte[] privateExponent = det.getExponent().toByteArray();
			os.writeInt( privateExponent.length );
			os.write( privateExponent );
			byte[] p = det.getP().toByteArray();
			os.writeInt( p.length );
			os.write( p );
			byte[] q = det.getQ().toByteArray();
			os.writeInt( q.length );
			os.write( q );
			byte[] dP = det.getDP().toByteArray();
			os.writeInt( dP.length );
			os.write( dP );
			byte[] dQ = det.getDQ().toByteArray();
			os.writeInt( dQ.length );
			os.write( dQ );
			byte[] qInv = det.getQInv().toByteArray();
			os.writeInt( qInv.length );
			os.write( qInv );
			byte[] terData  = out.toByteArray();
			out.close();
			os.close();
			return terData;
		}catch (IOException e) {
			try {
				out.close();
				os.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * key must be the eight-field CRT blob, not the DER structure that generateKeyPairJNI returns.
	 * data is passed to a single processBlock call, so it must be one cipher block. A parse
	 * failure maps to 1017 and a cipher failure to 1025.
	 */
	public byte[] decrypt(byte[] data, byte[] key)
			throws WSecurityEngineException {
		ByteArrayInputStream privKeyBuf = new ByteArrayInputStream(key);
		RsaPrivateCrtKeyParameters privateKey=null;
		try {
			privateKey = getRSAPrivateCrtKeyParameters(privKeyBuf);
			RSAEngine e= new RSAEngine();
			AsymmetricBlockCipher cipher = new EncodedBlockCipher(e);
			// false selects decryption mode; the same EncodedBlockCipher wrapping is used in
			// encrypt, so the two methods pair with each other.
			cipher.init(false,privateKey);
			return cipher.processBlock(data, 0, data.length);
		} catch (IOException e1) {
			e1.printStackTrace();
			throw new WSecurityEngineException(1017,e1);
		} catch (InvalidCipherTextException e1) {
			e1.printStackTrace();
			throw new WSecurityEngineException(1025,e1);
		}
	}

	/**
	 * cert must be a DER X.509 certificate whose subject public key is an RSAPublicKey sequence;
	 * the modulus and exponent are taken from it for encryption. A read failure maps to 1017 and a
	 * cipher failure to 1028.
	 */
	public byte[] encrypt(byte[] data, byte[] cert)
			throws WSecurityEngineException {
		ByteArrayInputStream is = new ByteArrayInputStream(cert); 
		RsaKeyParameters publicKey=null;
		ASN1InputStream asnInputStream =new ASN1InputStream(is);
		ASN1Sequence seq;
		try {
			seq = (ASN1Sequence) asnInputStream.readObject();
			X509CertificateStructure certificateStructure=new X509CertificateStructure(seq);
			RSAPublicKeyStructure info=new RSAPublicKeyStructure((ASN1Sequence)certificateStructure.getSubjectPublicKeyInfo().getPublicKey());
			publicKey=new RsaKeyParameters(false, info.getModulus(), info.getPublicExponent());
			RSAEngine e= new RSAEngine();
			AsymmetricBlockCipher cipher = new EncodedBlockCipher(e);
			cipher.init(true, publicKey);
			return cipher.processBlock(data, 0, data.length);
		} catch (IOException e1) {
			e1.printStackTrace();
			throw new WSecurityEngineException(1017,e1);
		} catch (InvalidCipherTextException e1) {
			e1.printStackTrace();
			throw new WSecurityEngineException(1028,e1);
		}
	}

	/**
	 * Returns a table with exactly two entries. PUBLICKEY holds the modulus and exponent layout,
	 * and PRIVATEKEY holds the eight-field CRT layout that decrypt accepts.
	 */
	public Hashtable<String, byte[]> generateKeyPair() {
		Hashtable<String, byte[]> keys = new Hashtable<String, byte[]>();
		SecureRandom random = new SecureRandom();
		// 0x10001 is the common RSA public exponent 65537.
		BigInteger pubExponent = BigInteger.valueOf(0x10001);
		RsaKeyGenerationParameters param = new RsaKeyGenerationParameters(pubExponent, random, parm.getDisymLen(),20);//模长
		RsaKeyPairGenerator generator = new RsaKeyPairGenerator();
		generator.init(param);
		AsymmetricCipherKeyPair keypair = generator.generateKeyPair();
		RsaPrivateCrtKeyParameters privateKey = (RsaPrivateCrtKeyParameters) keypair.getPrivate();
		byte[] pubKey=getRSAKeyParameters((RsaKeyParameters) keypair.getPublic());
		byte[] privKey=getRSAPrivateCrtKeyParameters(privateKey);
		keys.put("PUBLICKEY", pubKey);
		keys.put("PRIVATEKEY", privKey);
		return keys;
	}
	

	/**
	 * Generates the same kind of pair as generateKeyPair, but PRIVATEKEY holds the encoding of
	 * RsaPrivateKeyStructure instead of the length-prefixed blob, so this private key cannot be
	 * passed to decrypt. PUBLICKEY keeps the length-prefixed form.
	 */
	@Override
	public Hashtable<String, byte[]> generateKeyPairJNI() {
		Hashtable<String, byte[]> keys = new Hashtable<String, byte[]>();
		SecureRandom random = new SecureRandom();
		BigInteger pubExponent = BigInteger.valueOf(0x10001);
		RsaKeyGenerationParameters param = new RsaKeyGenerationParameters(pubExponent, random, parm.getDisymLen(),20);//模长
		RsaKeyPairGenerator generator = new RsaKeyPairGenerator();
		generator.init(param);
		AsymmetricCipherKeyPair keypair = generator.generateKeyPair();
		RsaPrivateCrtKeyParameters privateKey = (RsaPrivateCrtKeyParameters) keypair.getPrivate();
		byte[] pubKey=getRSAKeyParameters((RsaKeyParameters) keypair.getPublic());
		byte[] privKey=getRSAPrivateCrtKeyParameters(privateKey);
		RsaPrivateKeyStructure encodePrivKey=new RsaPrivateKeyStructure(privateKey);
		keys.put("PUBLICKEY", pubKey);
		keys.put("PRIVATEKEY", encodePrivKey.getEncoded());
		return keys;
	}

	/**
	 * Any exception, including a ClassCastException when the top-level object is not a sequence,
	 * is swallowed and yields null. The finally block closes the stream on both paths.
	 */
	public X509CertificateStructure getCert(byte[] cert) {
		ByteArrayInputStream is = new ByteArrayInputStream(cert);/**将cert字节数组转化为输入流形式**/
		ASN1InputStream asnInputStream =new ASN1InputStream(is);
		ASN1Sequence seq;
		try {
			seq = (ASN1Sequence) asnInputStream.readObject();
			X509CertificateStructure certificateStructure=new X509CertificateStructure(seq);/**构造x509证书**/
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

	/**
	 * Reports "RSA-" plus the modulus bit length; for example, a 2048-bit modulus gives
	 * "RSA-2048". It returns "RSA-NULL" when the certificate cannot be parsed or the key bytes
	 * cannot be read.
	 */
	public String getKeyAlg(byte[] cert) {
		byte[] pubKey = getPubKeyByCert(cert);
		if(pubKey==null){
			return "RSA-NULL";
		}
		ASN1InputStream asnInputStream =new ASN1InputStream(pubKey);
		ASN1Sequence seq;
		try {
			seq = (ASN1Sequence) asnInputStream.readObject();
			// The first element of the RSAPublicKey sequence is the modulus. getPositiveValue
			// means the extra sign byte seen in a 257-byte encoding does not raise the count, so a
			// 2048-bit modulus still reports 2048.
			DERInteger modulus=DERInteger.getInstance(seq.getObjects().nextElement());
			int modulusLen=modulus.getPositiveValue().bitLength();
			return "RSA-"+modulusLen;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "RSA-NULL";
	}

	/**
	 * Returns the DER of the bare RSAPublicKey sequence (modulus and exponent), not the whole
	 * SubjectPublicKeyInfo. getKeyAlg relies on that shape. It returns null on any failure.
	 */
	public byte[] getPubKeyByCert(byte[] cert) {
		ByteArrayInputStream is = new ByteArrayInputStream(cert);
		ASN1InputStream asnInputStream =new ASN1InputStream(is);
		ASN1Sequence seq;
		try {
			seq = (ASN1Sequence) asnInputStream.readObject();
			X509CertificateStructure certificateStructure=new X509CertificateStructure(seq);
			RSAPublicKeyStructure info=new RSAPublicKeyStructure((ASN1Sequence)certificateStructure.getSubjectPublicKeyInfo().getPublicKey());
			byte[] result=info.getEncoded();
			return result;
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
	
	/**
	 * Reverses the two-field layout written by the key-object overload. Each length prefix sizes
	 * the buffer, and a negative prefix throws NegativeArraySizeException. Because the source is a
	 * ByteArrayInputStream, a single read fills the buffer whenever that many bytes remain.
	 */
	public static RsaKeyParameters getRSAKeyParameters(ByteArrayInputStream bin) throws IOException {
		DataInputStream dataIn = new DataInputStream( bin );
	    byte[] buffer = new byte[dataIn.readInt()];
	    dataIn.read( buffer );
	    BigInteger modulus = new BigInteger( buffer );
	    buffer = new byte[dataIn.readInt()];
	    dataIn.read( buffer );
	    BigInteger publicExponent = new BigInteger( buffer );
	    RsaKeyParameters rsaPubKey = new RsaKeyParameters( false, modulus, publicExponent );
		// Closing dataIn also closes the caller's stream, so the caller cannot read past the key
		// from the same stream afterwards.
		dataIn.close();
	    return rsaPubKey;
	}
	
	/**
	 * Reads the eight CRT fields in the same order the matching serializer writes them. Any
	 * IOException propagates to decrypt, which reports it as 1017.
	 */
	private RsaPrivateCrtKeyParameters getRSAPrivateCrtKeyParameters(ByteArrayInputStream bin) throws IOException {
		DataInputStream dataIn = new DataInputStream( bin );
		byte[] buffer = new byte[dataIn.readInt()];
	    dataIn.read( buffer );
	    BigInteger modulus = new BigInteger( buffer );
		buffer = new byte[dataIn.readInt()];
		dataIn.read( buffer );
		BigInteger publicExponent = new BigInteger( buffer );
	    buffer = new byte[dataIn.readInt()];
	    dataIn.read( buffer );
	    BigInteger privateExponent = new BigInteger( buffer );
	    buffer = new byte[dataIn.readInt()];
	    dataIn.read( buffer );
	    BigInteger p = new BigInteger( buffer );
	    buffer = new byte[dataIn.readInt()];
	    dataIn.read( buffer );
	    BigInteger q = new BigInteger( buffer );
	    buffer = new byte[dataIn.readInt()];
	    dataIn.read( buffer );
	    BigInteger dP = new BigInteger( buffer );
	    buffer = new byte[dataIn.readInt()];
	    dataIn.read( buffer );
	    BigInteger dQ = new BigInteger( buffer );
	    buffer = new byte[dataIn.readInt()];
	    dataIn.read( buffer );
	    BigInteger qInv = new BigInteger( buffer );
	    dataIn.close();
	    RsaPrivateCrtKeyParameters rsaPrivKey = new RsaPrivateCrtKeyParameters( modulus, publicExponent, privateExponent, p, q, dP, dQ, qInv );
		return rsaPrivKey;
	}

	@Override
	public CertKey parseP12(String pwd, int keyType, byte[] p12fileData,
			int ps, byte[] deviceId) throws WSecurityEngineException {
		return null;
	}

	/**
	 * Builds a fresh ParamAsymm on every call, so a later call changes the key length used by the
	 * next key generation.
	 */
	@Override
	public void initParam(int scenes, int disymLen) {
		ParamAsymm param = new ParamAsymm();
		param.setDisymAlg(DISALG);
		param.setDisymLen(disymLen);
		param.setDisymHashAlg(ALGSIGN);
		parm=param;
	}

	/**
	 * Reports true only when the first key entry found has a certificate. The loop stops at that
	 * entry even if getCertificate returns null there. A load failure, such as a wrong password or
	 * a malformed file, becomes error 1026.
	 */
	public boolean isP12CertSupported(byte[] p12FileData,
			byte[] password) throws WSecurityEngineException {
		try {
			KeyStore ks  = KeyStore.getInstance("PKCS12");
			// new String(password) decodes the password bytes with the platform default charset
			// before they are turned into the char array the KeyStore expects.
			ks.load(new ByteArrayInputStream(p12FileData), new String(password).toCharArray());
			Enumeration<String> aliasEnum = ks.aliases();
			Certificate decryptCert=null;
			while(aliasEnum.hasMoreElements()){
				String s = aliasEnum.nextElement();
				if(ks.isKeyEntry(s)){
					decryptCert =ks.getCertificate(s);
					break;
				}
			}
			if (decryptCert != null) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new WSecurityEngineException(1026,e);
		}
		return false;
	}
	
}
