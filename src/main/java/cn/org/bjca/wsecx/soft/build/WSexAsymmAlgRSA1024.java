/*
 * RSA implementation of the engine's asymmetric interface: key generation, encryption with a
 * certificate's public key and decryption with a stored private key. Keys travel as a custom byte
 * format of 4-byte length plus two's-complement BigInteger bytes per component: modulus and
 * exponent for a public key; modulus, public exponent, private exponent, p, q, dP, dQ and qInv for
 * a private key. The private writer and reader must keep that order. initParam has to run before
 * generateKeyPair, since the modulus length comes from the stored parameters. Certificates are
 * parsed into X509CertificateStructure, and the RSA public key is taken from their subject public
 * key info.
 */
package cn.org.bjca.wsecx.soft.build;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import cn.org.bjca.wsecx.core.asn1.DERInteger;
import cn.org.bjca.wsecx.core.asn1.x509.X509CertificateStructure;
import cn.org.bjca.wsecx.core.asn1.x509.RsaPublicKeyStructure;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import cn.org.bjca.wsecx.core.crypto.CipherException;
import cn.org.bjca.wsecx.core.crypto.encodings.PaddedAsymmetricCipher;
import cn.org.bjca.wsecx.core.crypto.engines.RsaEngine;
import cn.org.bjca.wsecx.core.crypto.params.RsaKeyGenerationParameters;
import cn.org.bjca.wsecx.core.crypto.params.RsaKeyParameters;
import cn.org.bjca.wsecx.core.crypto.params.RsaPrivateCrtKeyParameters;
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

public class WSexAsymmAlgRSA1024 implements IWSexAsymmAlg  {
	
	private static final String DISALG = "RSA";
	private static final String ALGSIGN = "SHA1WITHRSA";
	
	/**
	 * Null until initParam runs; generateKeyPair and generateKeyPairJNI read the key length from
	 * it.
	 */
	private ParamAsymm parm;

	@Override
	public byte[] decrypt(byte[] dData, byte[] prikEn) throws WSecurityEngineException {
		ByteArrayInputStream  bis = new ByteArrayInputStream(prikEn);
		try {
			// prikEn must be in the eight-component layout written by
			// getRSAPrivateCrtKeyParameters(RsaPrivateCrtKeyParameters).
			RsaPrivateCrtKeyParameters prikey = getRSAPrivateCrtKeyParameters(bis);
	    	PaddedAsymmetricCipher pd = null;
	    	RsaEngine pcipher = new RsaEngine();
			pd = new PaddedAsymmetricCipher(pcipher);
			pd.init(false, prikey);
			// Padding is handled by PaddedAsymmetricCipher around the raw RSA engine; a cipher
			// failure becomes error 1025 and a key-format failure 1017.
			return pd.processBlock(dData, 0, dData.length);
		} catch (IOException e) {

			e.printStackTrace();
			throw new WSecurityEngineException(1017,e);
		} catch (CipherException e) {

			e.printStackTrace();
			throw new WSecurityEngineException(1025,e);
		}
	}

	@Override
	public byte[] encrypt(byte[] dData, byte[] certByte) throws WSecurityEngineException {
		ByteArrayInputStream  bis = new ByteArrayInputStream(certByte);
		ASN1InputStream  dis = new ASN1InputStream(bis);
		try {
			ASN1Sequence val = (ASN1Sequence) dis.readObject();
			X509CertificateStructure cert =  new X509CertificateStructure(val);
			//公钥
			RsaPublicKeyStructure obj = new RsaPublicKeyStructure((ASN1Sequence) cert.getSubjectPublicKeyInfo().getPublicKey());
			RsaKeyParameters cp = new RsaKeyParameters(false,obj.getModulus(),obj.getPublicExponent());
			RsaEngine pcipher = new RsaEngine();
			PaddedAsymmetricCipher pd = new PaddedAsymmetricCipher(pcipher);
			pd.init(true, cp);
			// Encryption failures are reported as 1028, distinct from the 1025 used by decrypt.
			return pd.processBlock(dData, 0, dData.length);
		} catch (IOException e) {

			e.printStackTrace();
			throw new WSecurityEngineException(1017,e);
		} catch (CipherException e) {

			e.printStackTrace();
			throw new WSecurityEngineException(1028,e);
		}
	}
	
	@Override
	public Hashtable<String, byte[]> generateKeyPair() {
		Hashtable<String,byte[]> hash = new Hashtable<String, byte[]>();
		byte[] puk = null;
		byte[] prik = null;
		SecureRandom random = new SecureRandom();

		// Public exponent 65537, with the modulus length from initParam, for example 1024 when
		// built through WSexAlgBuilder.buildAsymm(1).
		RsaKeyGenerationParameters rsaGenParams = new RsaKeyGenerationParameters(BigInteger.valueOf(0x10001),random,parm.getDisymLen(),20);
		cn.org.bjca.wsecx.core.crypto.generators.RsaKeyPairGenerator kpg = new cn.org.bjca.wsecx.core.crypto.generators.RsaKeyPairGenerator();
		kpg.init(rsaGenParams);
		// 生成密钥对
		AsymmetricCipherKeyPair keyPair = kpg.generateKeyPair();

		// The cast relies on the generator returning a CRT private key, since all eight CRT
		// components are written out.
		RsaPrivateCrtKeyParameters rsaPrivKey = (RsaPrivateCrtKeyParameters) keyPair.getPrivate();
		

		// Stored under "PUBLICKEY" in modulus-then-exponent form, which the static
		// getRSAKeyParameters reader accepts.
		puk = getRSAKeyParameters((RsaKeyParameters) keyPair.getPublic());
		// This private form is the one decrypt reads back.
		prik = getRSAPrivateCrtKeyParameters(rsaPrivKey);
		
		hash.put("PUBLICKEY", puk);
		hash.put("PRIVATEKEY", prik);
		return hash;
	}

	@Override
	public Hashtable<String,byte[]> generateKeyPairJNI() {
		Hashtable<String,byte[]> hash = new Hashtable<String, byte[]>();
		byte[] puk = null;
		byte[] prik = null;
		SecureRandom random = new SecureRandom();
		
		RsaKeyGenerationParameters rsaGenParams = new RsaKeyGenerationParameters(BigInteger.valueOf(0x10001),random,parm
				.getDisymLen(),20);
		cn.org.bjca.wsecx.core.crypto.generators.RsaKeyPairGenerator kpg = new cn.org.bjca.wsecx.core.crypto.generators.RsaKeyPairGenerator();
		kpg.init(rsaGenParams);
		// 生成密钥对
		AsymmetricCipherKeyPair keyPair = kpg.generateKeyPair();
		
		RsaPrivateCrtKeyParameters rsaPrivKey = (RsaPrivateCrtKeyParameters) keyPair.getPrivate();
		

		puk = getRSAKeyParameters((RsaKeyParameters) keyPair.getPublic());
		// Key generation matches generateKeyPair; only the private key bytes differ, coming from
		// PrivateKeyEncoder instead of the eight-component layout.
		cn.org.bjca.wsecx.core.keys.encoding.PrivateKeyEncoder privateKeyInfo = new cn.org.bjca.wsecx.core.keys.encoding.PrivateKeyEncoder(
				rsaPrivKey);
		
		prik = privateKeyInfo.getEncoded();
			
		hash.put("PUBLICKEY", puk);
		hash.put("PRIVATEKEY", prik);
		return hash;
	}

	@Override
	public X509CertificateStructure getCert(byte[] certByte) {
		ByteArrayInputStream  bis = new ByteArrayInputStream(certByte);
		ASN1InputStream  dis = new ASN1InputStream(bis);
		try {
			ASN1Sequence val = (ASN1Sequence) dis.readObject();
			return new X509CertificateStructure(val);
		} catch (Exception e) {
			// Any parse failure, including input that is not an ASN.1 sequence, gives null, not an
			// exception.
			return null;
		}finally{
			try {
				dis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getKeyAlg(byte[] certByte) {
		//1、先从证书中获取公钥
		byte[] puk = this.getPubKeyByCert(certByte);
		if(puk==null){
			// Any certificate from which getPubKeyByCert cannot read an RSA key ends here.
			return "RSA-NULL";
		}
		//2、再从公钥中获取参数长度
	    ASN1InputStream pubKeyObject = new 
	    		ASN1InputStream(puk);
	    ASN1Sequence obj;
	    try {
	    	// The encoded key is a sequence of modulus then exponent, so its first element is the
	    	// modulus.
	    	obj = (ASN1Sequence)pubKeyObject.readObject();
			Enumeration<?> e = obj.getObjects();
			DERInteger i = DERInteger.getInstance(e.nextElement());
			BigInteger modulus = i.getPositiveValue();
			// The size is the modulus bit length; a 2048-bit modulus gives "RSA-2048".
			int value = modulus.bitLength();
			return "RSA-"+value;
		} catch (IOException e1) {
			e1.printStackTrace();
			return "RSA-NULL";
		}
	}

	@Override
	public byte[] getPubKeyByCert(byte[] certByte) {
		ByteArrayInputStream  bis = new ByteArrayInputStream(certByte);
		ASN1InputStream  dis = new ASN1InputStream(bis);
		try {
			ASN1Sequence val = (ASN1Sequence) dis.readObject();
			X509CertificateStructure cert =  new X509CertificateStructure(val);
			RsaPublicKeyStructure obj = new RsaPublicKeyStructure((ASN1Sequence) cert.getSubjectPublicKeyInfo().getPublicKey());
			// Returns the encoding of the modulus and exponent sequence, not the whole subject
			// public key info.
			return obj.getEncoded();
		} catch (Exception e) {
			return null;
		}finally{
			try {
				dis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void initParam(int asymAlg, int keyLen) {
		// Each call replaces the stored parameters; keyLen is used as given, whatever the class
		// name says.
		ParamAsymm parm = new ParamAsymm();
		parm.setDisymAlg(DISALG);
		parm.setDisymLen(keyLen);
		parm.setDisymHashAlg(ALGSIGN);
		this.parm = parm;
	}
	
	private byte[] getRSAKeyParameters(RsaKeyParameters rsa) {
    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
    	DataOutputStream dos = new DataOutputStream(bos);
    	try {
    		// toByteArray is two's complement, so a 1024-bit modulus with its top bit set takes
    		// 129 bytes, the extra zero keeping it positive; with exponent 65537 (3 bytes) the
    		// result is 4+129+4+3 = 140 bytes.
    		byte[] v = rsa.getModulus().toByteArray();
        	dos.writeInt(v.length);
        	dos.write(v);
        	
        	v = rsa.getExponent().toByteArray();
        	dos.writeInt(v.length);
        	dos.write(v);
        	
        	// The array is taken after both writes; on IOException the method returns null.
        	v = bos.toByteArray();
        	bos.close();
        	dos.close();
        	return v;
		} catch (IOException e) {
			try {
				bos.close();
				dos.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			return null;
		}
    }
    
	
	private byte[] getRSAPrivateCrtKeyParameters(RsaPrivateCrtKeyParameters key) {
    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
    	DataOutputStream dos = new DataOutputStream(bos);
    	try {
    		byte[] v = key.getModulus().toByteArray();
        	dos.writeInt(v.length);
        	dos.write(v);
        	
        	v = key.getPublicExponent().toByteArray();
        	dos.writeInt(v.length);
        	dos.write(v);
        	
        	// On a CRT private key getExponent is the private exponent, and the reader takes this
        	// third slot as that value.
        	v = key.getExponent().toByteArray();
        	dos.writeInt(v.length);
        	dos.write(v);

        	// The CRT primes and exponents follow in the order p, q, dP, dQ, qInv, which the
        	// constructor call in the reader repeats.
        	v = key.getP().toByteArray();
        	dos.writeInt(v.length);
        	dos.write(v);
        	v = key.getQ().toByteArray();
        	dos.writeInt(v.length);
        	dos.write(v);
        	v = key.getDP().toByteArray();
        	dos.writeInt(v.length);
        	dos.write(v);
        	v = key.getDQ().toByteArray();
        	dos.writeInt(v.length);
        	dos.write(v);
        	v = key.getQInv().toByteArray();
        	dos.writeInt(v.length);
        	dos.write(v);
        	v = bos.toByteArray();
        	bos.close();
        	dos.close();
        	return v;
		} catch (IOException e) {
			try {
				bos.close();
				dos.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			return null;
		}
    }
	
	/**
	 * 判断P12中是否含有带证书的私钥条目
	 * @param p12 P12数据
	 * @param pass P12口令
	 * @return 找到私钥条目且其证书不为空时返回true
	 */
	public boolean isP12CertSupported(byte[] p12,byte[] pass)throws WSecurityEngineException{
        KeyStore ks;
        Certificate cert;
		try {
			// The store type is fixed to PKCS12 and it is loaded from memory.
			ks = KeyStore.getInstance("PKCS12");
			
			ByteArrayInputStream bis = new ByteArrayInputStream(p12);
			// The password bytes become characters through the platform default charset.
			ks.load(bis,new String(pass).toCharArray());
			
			String keyAlias = null;
	        // Only the first key entry in alias order is checked; later key entries are ignored.
	        Enumeration<String> aliasesEnum = ks.aliases();
	        while (aliasesEnum.hasMoreElements()) {
	            String alias = aliasesEnum.nextElement();
	            if (ks.isKeyEntry(alias)) {
	                keyAlias = alias;
	                break;
	            }
	        }
	        // A store with only certificate entries reports false, not an error.
	        if (keyAlias == null) {
	        	return false;
	        }
	        // true only when that key entry has a certificate attached.
	        cert = ks.getCertificate(keyAlias);
	        if(cert!=null){
	        	return true;
	        }
		} catch (Exception e) {
			e.printStackTrace();
			// Load, password and store errors all surface as error 1026.
			throw new WSecurityEngineException(1026	,e);
		}
		return false;
	}
	
	
	/**
	 * Reads a public key written in the two-component form: each length is read first, then that
	 * many bytes.
	 */
	public static RsaKeyParameters getRSAKeyParameters(ByteArrayInputStream bis) throws IOException {
    	byte[] m;
    	DataInputStream dis = new DataInputStream(bis);
		m = new byte[dis.readInt()];
        dis.read(m);
		// The BigInteger constructor reads two's complement, so the leading zero byte written for
		// a high modulus keeps it positive.
		BigInteger modulus = new BigInteger(m);
		
		m = new byte[dis.readInt()];
        dis.read(m);
		BigInteger exponent = new BigInteger(m);
		RsaKeyParameters parme = new RsaKeyParameters(false, modulus, exponent);
		dis.close();
		return parme;
    }
	
	
	
	/**
	 * Reverses getRSAPrivateCrtKeyParameters(RsaPrivateCrtKeyParameters) component by component; a
	 * shorter or reordered stream gives a wrong key or an IOException.
	 */
	private RsaPrivateCrtKeyParameters getRSAPrivateCrtKeyParameters(
            ByteArrayInputStream bis) throws IOException {
        byte[] m;
        DataInputStream dis = new DataInputStream(bis);
        m = new byte[dis.readInt()];
        dis.read(m);
        BigInteger modulus = new BigInteger(m);

        m = new byte[dis.readInt()];
        dis.read(m);
        BigInteger publicExponent = new BigInteger(m);

        m = new byte[dis.readInt()];
        dis.read(m);
        BigInteger privateExponent = new BigInteger(m);

        m = new byte[dis.readInt()];
        dis.read(m);
        BigInteger p = new BigInteger(m);

        m = new byte[dis.readInt()];
        dis.read(m);
        BigInteger q = new BigInteger(m);

        m = new byte[dis.readInt()];
        dis.read(m);
        BigInteger dP = new BigInteger(m);

        m = new byte[dis.readInt()];
        dis.read(m);
        BigInteger dQ = new BigInteger(m);

        m = new byte[dis.readInt()];
        dis.read(m);
        BigInteger qInv = new BigInteger(m);

        dis.close();

        // Arguments are positional, so this order must match the order in which the components
        // were written.
        return new RsaPrivateCrtKeyParameters(modulus, publicExponent,
                privateExponent, p, q, dP, dQ, qInv);
    }

	@Override
	public CertKey parseP12(String uuid, int certLength, byte[] p12, int keyUse, byte[] pass)
			throws WSecurityEngineException {
		return null;
	}



}
