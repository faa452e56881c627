/*
 * Signs and verifies data with RSA through an RsaDigestSigner built over a Digest, and extracts
 * RSA public keys from X.509 certificates. Private keys use a length-prefixed binary layout of
 * eight integers: modulus, public exponent, private exponent, p, q, dP, dQ and qInv. Each integer
 * is a four-byte length followed by the bytes of BigInteger.toByteArray. The private-key writer
 * and the stream reader of the same name must keep the same field order. Public keys given to
 * verify are instead DER RsaPublicKeyStructure sequences, the form getPubKeyByCert returns.
 */
package cn.org.bjca.wsecx.soft.build.sign;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import cn.org.bjca.wsecx.core.asn1.x509.RsaPublicKeyStructure;
import cn.org.bjca.wsecx.core.asn1.x509.X509CertificateStructure;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.DataLengthException;
import cn.org.bjca.wsecx.core.crypto.digests.Digest;
import cn.org.bjca.wsecx.core.crypto.params.RsaKeyParameters;
import cn.org.bjca.wsecx.core.crypto.params.RsaPrivateCrtKeyParameters;
import cn.org.bjca.wsecx.core.crypto.signers.RsaDigestSigner;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.soft.build.ParamAsymm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Enumeration;

public class WSexSignSHA256WITHRSA implements IWSexSign {
    private static final String ALGSIGN = "SHA256WITHRSA";
    private static final String DISALG = "RSA";
    /**
     * Holds the parameters from the most recent initParam call and stays null until that method
     * runs.
     */
    private ParamAsymm parm = null;

    /**
     * Writes two length-prefixed fields, modulus then exponent, in the layout the static stream
     * reader parses. For exponent 65537, toByteArray gives the three bytes 01 00 01, so that field
     * is written as length 3 followed by those bytes. If writing fails, the method returns null.
     */
    private byte[] getRSAKeyParameters(RsaKeyParameters pubKey) {
        byte[] keyData = null;
        ByteArrayOutputStream keyStream = new ByteArrayOutputStream();
        DataOutputStream keyDos = new DataOutputStream(keyStream);

        try {
            // toByteArray keeps a leading zero sign byte when the top bit is set, so a 2048-bit
            // modulus is written with length 257 rather than 256.
            byte[] modulusByteArray = pubKey.getModulus().toByteArray();
            keyDos.writeInt(modulusByteArray.length);
            keyDos.write(modulusByteArray);
            byte[] exponentByteArray = pubKey.getExponent().toByteArray();
            keyDos.writeInt(exponentByteArray.length);
            keyDos.write(exponentByteArray);
            keyData = keyStream.toByteArray();
            keyStream.close();
            keyDos.close();
        } catch (IOException e) {
            // On failure both streams are closed and the trace printed, and keyData stays null for
            // the caller.
            try {
                keyStream.close();
                keyDos.close();
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }

            e.printStackTrace();
        }

        return keyData;
    }

    /**
     * Writes the eight CRT fields in exactly the order the stream-based reader reads them back, so
     * reordering either side breaks sign. If writing fails, the method returns null.
     */
    private byte[] getRSAPrivateCrtKeyParameters(RsaPrivateCrtKeyParameters priKey) {
        byte[] privateKeyData = null;
        ByteArrayOutputStream privateKeyStream = new ByteArrayOutputStream();
        DataOutputStream privateKeyDos = new DataOutputStream(privateKeyStream);

        try {
            byte[] modulusByteArray = priKey.getModulus().toByteArray();
            privateKeyDos.writeInt(modulusByteArray.length);
            privateKeyDos.write(modulusByteArray);
            byte[] publicExponentByteArray = priKey.getPublicExponent().toByteArray();
            privateKeyDos.writeInt(publicExponentByteArray.length);
            privateKeyDos.write(publicExponentByteArray);
            byte[] privateExponentByteArray = priKey.getExponent().toByteArray();
            privateKeyDos.writeInt(privateExponentByteArray.length);
            privateKeyDos.write(privateExponentByteArray);
            byte[] pByteArray = priKey.getP().toByteArray();
            privateKeyDos.writeInt(pByteArray.length);
            privateKeyDos.write(pByteArray);
            byte[] qByteArray = priKey.getQ().toByteArray();
            privateKeyDos.writeInt(qByteArray.length);
            privateKeyDos.write(qByteArray);
            byte[] dPByteArray = priKey.getDP().toByteArray();
            privateKeyDos.writeInt(dPByteArray.length);
            privateKeyDos.write(dPByteArray);
            byte[] dQByteArray = priKey.getDQ().toByteArray();
            privateKeyDos.writeInt(dQByteArray.length);
            privateKeyDos.write(dQByteArray);
            byte[] qInvByteArray = priKey.getQInv().toByteArray();
            privateKeyDos.writeInt(qInvByteArray.length);
            privateKeyDos.write(qInvByteArray);
            privateKeyData = privateKeyStream.toByteArray();
            privateKeyStream.close();
            privateKeyDos.close();
        } catch (IOException e) {
            try {
                privateKeyStream.close();
                privateKeyDos.close();
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }

            e.printStackTrace();
        }

        return privateKeyData;
    }

    /**
     * Returns RsaDigestSigner.hash of plainData, computed with a fresh Digest and no key setup.
     */
    @Override
    public byte[] derHash(byte[] plainData, byte[] pubKey) {
    	Digest digest = new Digest();
    	RsaDigestSigner signature = new RsaDigestSigner(digest);
        byte[] bytes = signature.hash(plainData);
        return bytes;
    }

    /**
     * Parses certData as a DER X.509 certificate and returns the DER encoding of its RSA public
     * key, the format verify expects for pKey. Any parse or cast failure yields null rather than
     * an exception, and the ASN.1 stream is closed in every case.
     */
    public byte[] getPubKeyByCert(byte[] certData) {
        ByteArrayInputStream x = new ByteArrayInputStream(certData);
        ASN1InputStream is = new ASN1InputStream(x);

        byte[] keyData;
        try {
            ASN1Sequence seq = (ASN1Sequence)is.readObject();
            X509CertificateStructure s = new X509CertificateStructure(seq);
            ASN1Sequence pkInfo = (ASN1Sequence)s.getSubjectPublicKeyInfo().getPublicKey();
            RsaPublicKeyStructure info = new RsaPublicKeyStructure(pkInfo);
            keyData = info.getEncoded();
        } catch (Exception e) {
            keyData = null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return keyData;
    }

    /**
     * Replaces parm on every call with a new ParamAsymm holding RSA, keyLen and SHA256WITHRSA.
     */
    public void initParam(int disymType, int keyLen) {
        ParamAsymm param = new ParamAsymm();
        param.setDisymAlg("RSA");
        param.setDisymLen(keyLen);
        param.setDisymHashAlg("SHA256WITHRSA");
        this.parm = param;
    }

    /**
     * Loads p12Data as a PKCS#12 keystore and reports whether the first key-entry alias has a
     * certificate. It returns false when no alias is a key entry. Any load or lookup failure, such
     * as a wrong password, becomes error 1026. The password bytes are turned into characters with
     * the platform default charset.
     */
    public boolean isP12CertSupported(byte[] p12Data, byte[] password) throws WSecurityEngineException {
        Certificate cert;
        try {
            KeyStore ksp = KeyStore.getInstance("PKCS12");
            ByteArrayInputStream bais = new ByteArrayInputStream(p12Data);
            ksp.load(bais, (new String(password)).toCharArray());
            Enumeration<String> enu = ksp.aliases();

            String alias;
            // Certificate-only aliases are skipped, and running out of aliases ends the method
            // with false.
            do {
                if (!enu.hasMoreElements()) {
                    return false;
                }

                alias = enu.nextElement();
            } while(!ksp.isKeyEntry(alias));

            cert = ksp.getCertificate(alias);
        } catch (Exception e) {
            e.printStackTrace();
            throw new WSecurityEngineException(1026, e);
        }

        return cert != null;
    }

    /**
     * Parses priKey in the length-prefixed CRT layout, then signs plainData and passes isHash
     * straight to signer.sign. A key stream that ends early raises an IOException, reported as
     * 1017. DataLengthException maps to 1011 and CryptoException to 1015.
     */
    @Override
    public byte[] sign(byte[] plainData, byte[] priKey, byte[] pubKey, boolean isHash) throws WSecurityEngineException {
        RsaPrivateCrtKeyParameters rsaPrivateKey = null;
        ByteArrayInputStream priKeyStream = null;

        try {
            priKeyStream = new ByteArrayInputStream(priKey);
            rsaPrivateKey = this.getRSAPrivateCrtKeyParameters(priKeyStream);
        } catch (IOException e) {
            e.printStackTrace();
            throw new WSecurityEngineException(1017, e);
        }

        if (rsaPrivateKey == null) {
            throw new WSecurityEngineException(1012, "priateKey format error");
        } else {
        	Digest digest = null;
        	digest = new Digest();
        	RsaDigestSigner signature = new RsaDigestSigner(digest);
            // init must come before update so the signer holds the private key in signing mode
            // before data arrives.
            signature.init(true, rsaPrivateKey);
            signature.update(plainData, 0, plainData.length);

            byte[] signatureValue;
            try {
                // A new signer is built for each call, so sign sees only this call's plainData.
                signatureValue = signature.sign(isHash);
            } catch (DataLengthException e) {
                e.printStackTrace();
                throw new WSecurityEngineException(1011, e);
            } catch (CryptoException e) {
                e.printStackTrace();
                throw new WSecurityEngineException(1015, e);
            }

            return signatureValue;
        }
    }

    /**
     * Verifies signData over plainData with pKey, which must be a DER RsaPublicKeyStructure
     * sequence such as getPubKeyByCert returns. An unreadable ASN.1 stream gives error 1017, and
     * isNeedHash is forwarded unchanged to verifySignature.
     */
    @Override
    public boolean verify(byte[] plainData, byte[] signData, byte[] pKey, boolean isNeedHash) throws WSecurityEngineException {
        ASN1Sequence seq = null;
        ByteArrayInputStream priKeyStream = new ByteArrayInputStream(pKey);
        ASN1InputStream is = new ASN1InputStream(priKeyStream);

        try {
            seq = (ASN1Sequence)is.readObject();
        } catch (IOException e) {
            e.printStackTrace();
            throw new WSecurityEngineException(1017, e);
        }

        RsaPublicKeyStructure spki = new RsaPublicKeyStructure(seq);
        BigInteger modulus = spki.getModulus();
        BigInteger exponent = spki.getPublicExponent();
        RsaKeyParameters rsaKeyPublicKey = new RsaKeyParameters(false, modulus, exponent);
        Digest digest = null;
        digest = new Digest();
        RsaDigestSigner signature = new RsaDigestSigner(digest);
        signature.init(false, rsaKeyPublicKey);
        signature.update(plainData, 0, plainData.length);
        return signature.verifySignature(signData, isNeedHash);
    }

    /**
     * Reads the public layout: a four-byte length and then that many bytes, first for the modulus
     * and then for the exponent. The given stream is closed before returning.
     */
    public static RsaKeyParameters getRSAKeyParameters(ByteArrayInputStream inputStream) throws IOException {
        RsaKeyParameters keyParams = null;
        DataInputStream keyDis = new DataInputStream(inputStream);
        byte[] modulusByteArray = new byte[keyDis.readInt()];
        keyDis.read(modulusByteArray);
        BigInteger modulus = new BigInteger(modulusByteArray);
        byte[] exponentByteArray = new byte[keyDis.readInt()];
        keyDis.read(exponentByteArray);
        BigInteger exponent = new BigInteger(exponentByteArray);
        keyParams = new RsaKeyParameters(false, modulus, exponent);
        keyDis.close();
        return keyParams;
    }

    /**
     * Reads the eight CRT fields in the serializer's order, using readFully so each field gets
     * exactly its declared length. A stream that ends early throws EOFException, which sign
     * reports as 1017. The stream is closed before returning.
     */
    private RsaPrivateCrtKeyParameters getRSAPrivateCrtKeyParameters(ByteArrayInputStream inputStream) throws IOException {
        RsaPrivateCrtKeyParameters privateKeyParams = null;
        DataInputStream privateKeyDis = new DataInputStream(inputStream);
        byte[] modulusByteArray = new byte[privateKeyDis.readInt()];
        privateKeyDis.readFully(modulusByteArray);
        BigInteger modulus = new BigInteger(modulusByteArray);
        byte[] publicExponentByteArray = new byte[privateKeyDis.readInt()];
        privateKeyDis.readFully(publicExponentByteArray);
        BigInteger publicExponent = new BigInteger(publicExponentByteArray);
        byte[] privateExponentByteArray = new byte[privateKeyDis.readInt()];
        privateKeyDis.readFully(privateExponentByteArray);
        BigInteger privateExponent = new BigInteger(privateExponentByteArray);
        byte[] pByteArray = new byte[privateKeyDis.readInt()];
        privateKeyDis.readFully(pByteArray);
        BigInteger p = new BigInteger(pByteArray);
        byte[] qByteArray = new byte[privateKeyDis.readInt()];
        privateKeyDis.readFully(qByteArray);
        BigInteger q = new BigInteger(qByteArray);
        byte[] dPByteArray = new byte[privateKeyDis.readInt()];
        privateKeyDis.readFully(dPByteArray);
        BigInteger dP = new BigInteger(dPByteArray);
        byte[] dQByteArray = new byte[privateKeyDis.readInt()];
        privateKeyDis.readFully(dQByteArray);
        BigInteger dQ = new BigInteger(dQByteArray);
        byte[] qInvByteArray = new byte[privateKeyDis.readInt()];
        privateKeyDis.readFully(qInvByteArray);
        BigInteger qInv = new BigInteger(qInvByteArray);
        privateKeyParams = new RsaPrivateCrtKeyParameters(modulus, publicExponent, privateExponent, p, q, dP, dQ, qInv);
        privateKeyDis.close();
        return privateKeyParams;
    }
}
