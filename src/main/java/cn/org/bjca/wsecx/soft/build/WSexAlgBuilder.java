/*
 * Factory that turns integer algorithm codes into algorithm objects and inspects certificates. The
 * asymmetric builder calls initParam with the key length for its code, while the symmetric builder
 * passes length 0. The byte[] and String overloads of buildAsymm pick an implementation from
 * certificate bytes by asking the RSA class for the key description, and isCertSupported goes
 * through that same path. getCertInfo and getExtCertInfo parse the certificate with BouncyCastle
 * and read single fields or extensions from it.
 */
package cn.org.bjca.wsecx.soft.build;

import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.encoder.Base64;

/***
 * 算法工厂
 */
public class WSexAlgBuilder extends WSexAlgBuilderAbs {

	@Override
	public IWSexAsymmAlg buildAsymm(int asymAlg) throws WSecurityEngineException{
		IWSexAsymmAlg tmpAlg  = null;
		// Codes map as 1 to RSA-1024, 3 to RSA-2048 and 2 to SM2 with 256 bits; any other code
		// raises error 1002.
		switch (asymAlg) {
		case 1:
			tmpAlg = new WSexAsymmAlgRSA1024();
			// initParam sets the key length that key generation reads, so objects made here are
			// ready to generate keys.
			tmpAlg.initParam(asymAlg, 1024);
			break;
		case 3:
			tmpAlg = new WSexAsymmAlgRSA2048();
			tmpAlg.initParam(asymAlg, 2048);
			break;
		case 2:
			tmpAlg = new WSexAsymmAlgSM2();
			tmpAlg.initParam(asymAlg, 256);
			break;
		default:
			throw new WSecurityEngineException(1002, "no match algType===" + asymAlg);
		}
		return tmpAlg;
	}

	@Override
	public IWSexSymAlg buildSymm(int symAlg) throws WSecurityEngineException {
		IWSexSymAlg tmpAlg  = null;
		// Code 1 gives the TDE class and 2 gives SM4; the 0 passed to initParam is the same for
		// both.
		switch (symAlg) {
		case 1:
			tmpAlg = new WSexTDESymAlg();
			tmpAlg.initParam(symAlg,0);
			break;
		case 2:
			tmpAlg = new WSexSM4SymAlg();
			tmpAlg.initParam(symAlg,0);
			break;
		default:
			throw new WSecurityEngineException(1002, "no match algType===" + symAlg);
		}
		return tmpAlg;
	}



	@Override
	public IWSexDigestAlg buildDigest(int digestAlg) {
		IWSexDigestAlg  tmpAlg  = null;
		// Code 1 gives SHA-1 and 2 gives SHA-256, with no initParam step; other codes raise 1002.
		switch (digestAlg) {
		case 1:
			tmpAlg = new WSexSHA1Alg();
			break;
		case 2:
			tmpAlg = new WSexSHA256Alg();
			break;
		default:
			throw new WSecurityEngineException(1002, "no match buildDigest algType===" + digestAlg);
		}
		return tmpAlg;
	}


	@Override
	public IWSexAsymmAlg buildAsymm(byte[] pubKey) throws WSecurityEngineException {
		// getKeyAlg parses its argument as a certificate and reports "RSA-" plus the modulus bit
		// length, or "RSA-NULL" when no RSA key can be read.
		String keyAlg = new WSexAsymmAlgRSA1024().getKeyAlg(pubKey);
		if(keyAlg.equals("RSA-1024")){
			return new WSexAsymmAlgRSA1024();
		}else if(keyAlg.equals("RSA-2048")){
			return new WSexAsymmAlgRSA2048();
		}else{
			// Every other result lands here, including "RSA-NULL" and sizes other than 1024 or
			// 2048. The objects returned by this method have not had initParam called.
			return new WSexAsymmAlgSM2();
		}
	}

	@Override
	public IWSexAsymmAlg buildAsymm(String pubKey) throws WSecurityEngineException {
		// The string is Base64 text of the same bytes the byte[] overload takes.
		return buildAsymm(Base64.decode(pubKey));
	}



	@Override
	public byte[] genRandomNum(int length) {
		byte[] random = new byte[length];
		// A new SecureRandom is made on each call; length 0 gives an empty array, and a negative
		// length fails when the array is created.
		new java.security.SecureRandom().nextBytes(random);
		return random;
	}

	/** A certificate of one of the engine's key algorithms (RSA-1024, RSA-2048, SM2-256). */
	@Override
	public boolean isCertSupported(byte[] cert) {
		try {
			// The implementation chosen from the bytes then reports its own key description, which
			// must match one of the three names exactly.
			String keyAlg = buildAsymm(cert).getKeyAlg(cert);
			return keyAlg.equals("RSA-1024") || keyAlg.equals("RSA-2048") || keyAlg.equals("SM2-256");
		} catch (Exception e) {
			// Any failure while parsing or choosing the algorithm counts as unsupported, so this
			// method never throws.
			return false;
		}
	}

	/** One field of a certificate by its BJCAWirelessInfo.CertInfo code: numbers as Integer, the rest as String. */
	@Override
	public Object getCertInfo(byte[] cert, byte field) throws WSecurityEngineException {
		org.bouncycastle.asn1.x509.Certificate c;
		try {
			// A parse failure is reported as error 1014 before any field is read.
			c = org.bouncycastle.asn1.x509.Certificate.getInstance(cert);
		} catch (Exception e) {
			throw new WSecurityEngineException(1014, e);
		}
		org.bouncycastle.asn1.x500.X500Name issuer = c.getIssuer();
		org.bouncycastle.asn1.x500.X500Name subject = c.getSubject();
		// Dates are formatted as 14 digits of year through seconds in GMT, so the result does not
		// depend on the host time zone.
		java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyyMMddHHmmss");
		time.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
		switch (field) {
		case 0x01: return c.getVersionNumber();
		// The serial number is rendered as uppercase hexadecimal; a serial of 255 gives "FF".
		case 0x02: return c.getSerialNumber().getValue().toString(16).toUpperCase();
		case 0x03: return c.getSignatureAlgorithm().getAlgorithm().getId();
		// Codes 0x04 to 0x0A read issuer attributes and 0x0D to 0x13 the same attributes of the
		// subject; a missing attribute gives an empty string.
		case 0x04: return rdn(issuer, org.bouncycastle.asn1.x500.style.BCStyle.C);
		case 0x05: return rdn(issuer, org.bouncycastle.asn1.x500.style.BCStyle.O);
		case 0x06: return rdn(issuer, org.bouncycastle.asn1.x500.style.BCStyle.OU);
		case 0x07: return rdn(issuer, org.bouncycastle.asn1.x500.style.BCStyle.ST);
		case 0x08: return rdn(issuer, org.bouncycastle.asn1.x500.style.BCStyle.CN);
		case 0x09: return rdn(issuer, org.bouncycastle.asn1.x500.style.BCStyle.L);
		case 0x0A: return rdn(issuer, org.bouncycastle.asn1.x500.style.BCStyle.E);
		case 0x0B: return time.format(c.getStartDate().getDate());
		case 0x0C: return time.format(c.getEndDate().getDate());
		case 0x0D: return rdn(subject, org.bouncycastle.asn1.x500.style.BCStyle.C);
		case 0x0E: return rdn(subject, org.bouncycastle.asn1.x500.style.BCStyle.O);
		case 0x0F: return rdn(subject, org.bouncycastle.asn1.x500.style.BCStyle.OU);
		case 0x10: return rdn(subject, org.bouncycastle.asn1.x500.style.BCStyle.ST);
		case 0x11: return rdn(subject, org.bouncycastle.asn1.x500.style.BCStyle.CN);
		case 0x12: return rdn(subject, org.bouncycastle.asn1.x500.style.BCStyle.L);
		case 0x13: return rdn(subject, org.bouncycastle.asn1.x500.style.BCStyle.E);
		// The raw bytes of the subject public key bit string, Base64-encoded; 0x15 gives the count
		// of those same bytes as an Integer.
		case 0x14: return Base64.encode(c.getSubjectPublicKeyInfo().getPublicKeyData().getBytes());
		case 0x15: return c.getSubjectPublicKeyInfo().getPublicKeyData().getBytes().length;
		// The whole subject name as one string, rather than a single attribute.
		case 0x16: return subject.toString();
		case 0x17: return rdn(subject, org.bouncycastle.asn1.x500.style.BCStyle.UID);
		default:
			throw new WSecurityEngineException(1020, "no match cert field===" + field);
		}
	}

	private static String rdn(org.bouncycastle.asn1.x500.X500Name name, org.bouncycastle.asn1.ASN1ObjectIdentifier type) {
		org.bouncycastle.asn1.x500.RDN[] rdns = name.getRDNs(type);
		// Only the first value of the first matching RDN is used when a name carries the attribute
		// more than once.
		return rdns.length == 0 ? "" : org.bouncycastle.asn1.x500.style.IETFUtils.valueToString(rdns[0].getFirst().getValue());
	}

	/** The value of a certificate extension by its object id, null when the certificate has none. */
	@Override
	public byte[] getExtCertInfo(byte[] cert, String oid) throws WSecurityEngineException {
		try {
			org.bouncycastle.asn1.x509.Extensions exts = org.bouncycastle.asn1.x509.Certificate.getInstance(cert).getTBSCertificate().getExtensions();
			// A certificate without an extensions block and one lacking this extension both give
			// null.
			org.bouncycastle.asn1.x509.Extension ext = exts == null ? null : exts.getExtension(new org.bouncycastle.asn1.ASN1ObjectIdentifier(oid));
			// The octets are the encoded contents of the extension value, not the whole extension.
			return ext == null ? null : ext.getExtnValue().getOctets();
		} catch (IllegalArgumentException e) {
			// A malformed object id string raises IllegalArgumentException, reported here as 1014.
			throw new WSecurityEngineException(1014, e);
		}
	}
}
