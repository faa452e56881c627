/*
 * Provides SHA-1 with RSA signing and verification over raw byte arrays. Private keys arrive in a
 * length-prefixed layout: for each big integer, a 4-byte big-endian length, then the
 * BigInteger.toByteArray bytes, in the order n, e, d, p, q, dP, dQ, qInv. The paired private
 * helpers write and read that layout. verify instead takes a DER-encoded RSA public key structure
 * holding the modulus and exponent, which is the form getPubKeyByCert extracts from an X.509
 * certificate. sign and verify each build a fresh digest signer, so calls share no state; only
 * initParam writes the parm field.
 */
package cn.org.bjca.wsecx.soft.build.sign;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import cn.org.bjca.wsecx.core.asn1.x509.RsaPublicKeyStructure;
import cn.org.bjca.wsecx.core.asn1.x509.X509CertificateStructure;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.digests.SHA1Digest;
import cn.org.bjca.wsecx.core.crypto.signers.RsaDigestSigner;
import cn.org.bjca.wsecx.core.crypto.params.RsaKeyParameters;
import cn.org.bjca.wsecx.core.crypto.params.RsaPrivateCrtKeyParameters;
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

public class WSexSignSHA1WITHRSA implements IWSexSign {

    private final static String DISALG = "RSA";
    /**
     * Replaced as a whole on every initParam call, holding the algorithm name, the caller's length
     * and the hash algorithm name.
     */
    private ParamAsymm parm;
    private final static String ALGSIGN = "SHA1WITHRSA";

    /**
     * Serializes the modulus and then the exponent, each as a 4-byte length followed by its
     * two's-complement bytes. For example, exponent 65537 becomes 00 00 00 03 01 00 01. A 2048-bit
     * modulus whose top bit is set gains a leading zero sign byte, so its length prefix is 257,
     * not 256. Returns null if writing fails, so callers must check the result.
     */
    private byte[] getRSAKeyParameters(RsaKeyParameters params) {
        byte[] encoded = null;
        ByteArrayOutputStream enbaos = new ByteArrayOutputStream();
        DataOutputStream endaos = new DataOutputStream(enbaos);
        try {
            // 写模
            byte[] byteN = params.getModulus().toByteArray();
            endaos.writeInt(byteN.length);
            endaos.write(byteN);
            // 写公钥指数
            byte[] byteD = params.getExponent().toByteArray();
            endaos.writeInt(byteD.length);
            endaos.write(byteD);
            encoded = enbaos.toByteArray();
            enbaos.close();
            endaos.close();
        } catch (IOException e) {
            try {
                enbaos.close();
                endaos.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
            return null;
        }
        return encoded;
    }

    /**
     * Writes the eight CRT fields in the same order that the reading overload at the end of the
     * class expects. Reordering either side silently swaps numbers, for example p with q, instead
     * of failing.
     */
    private byte[] getRSAPrivateCrtKeyParameters(
            RsaPrivateCrtKeyParameters params) {
        byte[] encoded = null;
        ByteArrayOutputStream enbaos = new ByteArrayOutputStream();
        DataOutputStream endaos = new DataOutputStream(enbaos);
        // Every field uses the same length-then-bytes step, so each value may be a different size
        // and the reader needs no fixed widths.
        try {
            // 写模
            byte[] byteN = params.getModulus().toByteArray();
            endaos.writeInt(byteN.length);
            endaos.write(byteN);
            // 写公钥指数
            byte[] byteE = params.getPublicExponent().toByteArray();
            endaos.writeInt(byteE.length);
            endaos.write(byteE);
            // 写私钥指数
            byte[] byteD = params.getExponent().toByteArray();
            endaos.writeInt(byteD.length);
            endaos.write(byteD);
            // 写p
            byte[] byteP = params.getP().toByteArray();
            endaos.writeInt(byteP.length);
            endaos.write(byteP);
            // 写q
            byte[] byteQ = params.getQ().toByteArray();
            endaos.writeInt(byteQ.length);
            endaos.write(byteQ);
            // 写dP
            byte[] byteDP = params.getDP().toByteArray();
            endaos.writeInt(byteDP.length);
            endaos.write(byteDP);
            // 写dQ
            byte[] byteDQ = params.getDQ().toByteArray();
            endaos.writeInt(byteDQ.length);
            endaos.write(byteDQ);
            // 写qInv
            byte[] byteQInv = params.getQInv().toByteArray();
            endaos.writeInt(byteQInv.length);
            endaos.write(byteQInv);
            encoded = enbaos.toByteArray();
            enbaos.close();
            endaos.close();
        } catch (IOException e) {
            try {
                enbaos.close();
                endaos.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
            return null;

        }
        return encoded;
    }

    /**
     * Runs msg through the signer's process method with a SHA-1 digest. No key is set and init is
     * not called, and pubKey is not consulted.
     */
    @Override
    public byte[] derHash(byte[] msg, byte[] pubKey) {
        SHA1Digest sha1Digest = new SHA1Digest();
        RsaDigestSigner s2 = new RsaDigestSigner(sha1Digest);
        byte[] e = s2.process(msg);
        return e;
    }

    /**
     * Parses a DER certificate, takes the subject public key as an ASN.1 sequence and re-encodes
     * it as an RSA public key structure. That output is exactly the input verify expects.
     */
    public byte[] getPubKeyByCert(byte[] pubKey) {
        ByteArrayInputStream byteInput = new ByteArrayInputStream(pubKey);
        ASN1InputStream der = new ASN1InputStream(byteInput);
        // Any failure, such as bytes that are not a sequence or a key that does not parse as RSA,
        // is caught and yields null rather than an exception.
        try {
            ASN1Sequence localASN1Sequence = (ASN1Sequence) der.readObject();
            X509CertificateStructure ncert = new X509CertificateStructure(
                    localASN1Sequence);

            ASN1Sequence s = (ASN1Sequence) ncert.getSubjectPublicKeyInfo().getPublicKey();

            RsaPublicKeyStructure publicKeyStructure = new RsaPublicKeyStructure(
                    s);
            byte[] keyRes = publicKeyStructure.getEncoded();
            return keyRes;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // Runs on both the success and the null-returning paths, so the ASN.1 stream is
                // always closed.
                der.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new ParamAsymm on each call and stores symLen as given, with no range check.
     */
    public void initParam(int type, int symLen) {
        ParamAsymm param = new ParamAsymm();
        param.setDisymAlg(DISALG);
        param.setDisymLen(symLen);
        param.setDisymHashAlg(ALGSIGN);
        parm = param;
    }

    /**
     * pkcs12格式证书验证
     *
     * @param p12证书内容
     *            ，password证书口令
     * @return boolean true为合法证书
     */
    public boolean isP12CertSupported(byte[] p12, byte[] password) throws WSecurityEngineException {
        // Loads the bytes with the JDK PKCS12 KeyStore, decoding the password bytes with the
        // platform default charset. Returns true as soon as the first alias that is a key entry
        // has a certificate. Returns false when there are no key entries, or when that entry's
        // getCertificate returns null. A wrong password or corrupt data throws, and it is rethrown
        // as error 1026.
        KeyStore ks = null;
        Certificate cert = null;
        try {
            ks = KeyStore.getInstance("PKCS12");
            ks.load(new ByteArrayInputStream(p12),
                    new String(password).toCharArray());
            Enumeration<String> ens = ks.aliases();
            while (ens.hasMoreElements()) {
                String alias = ens.nextElement();
                if (ks.isKeyEntry(alias)) {
                    cert = ks.getCertificate(alias);
                    break;
                }
            }
            if (cert != null) {

                return true;

            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new WSecurityEngineException(1026,
                    e);
        }
        return false;
    }

    @Override
    public byte[] sign(byte[] originalValue, byte[] priKeyBytes,
                       byte[] pubKeyBytes, boolean derEncode) throws WSecurityEngineException {
        // priKeyBytes must be in the eight-field layout. Truncated input makes readFully throw
        // EOFException, which is reported as 1017. A zero length prefix makes the BigInteger
        // constructor throw NumberFormatException, which is not caught here.
        ByteArrayInputStream bain = new ByteArrayInputStream(priKeyBytes);
        RsaPrivateCrtKeyParameters priKeyParameters = null;
        try {
            priKeyParameters = getRSAPrivateCrtKeyParameters(bain);
        } catch (IOException e1) {
            e1.printStackTrace();
            throw new WSecurityEngineException(1017,
                    e1);
        }
        if (priKeyParameters == null) {
            throw new WSecurityEngineException(1012,
                    "priateKey format error");
        }
        // pubKey is nonsense,just pkcs1req
        SHA1Digest sha1Digest = new SHA1Digest();
        RsaDigestSigner s2 = new RsaDigestSigner(sha1Digest);
        // Signing mode must be set before update, because the digest collects originalValue only
        // after init.
        s2.init(true, priKeyParameters);
        s2.update(originalValue, 0, originalValue.length);
        byte[] dest = null;

        try {
            // derEncode is passed straight to the signer. A length problem maps to 1011 and any
            // other crypto failure maps to 1015.
            dest = s2.generateSignature(derEncode);
        } catch (DataLengthException e) {
            e.printStackTrace();
            throw new WSecurityEngineException(
                    1011, e);
        } catch (CryptoException e) {
            e.printStackTrace();
            throw new WSecurityEngineException(
                    1015, e);
        }
        return dest;
    }

    @Override
    public boolean verify(byte[] originalValue, byte[] signedValue,
                          byte[] pubKeyBytes, boolean derEncode) throws WSecurityEngineException {

        // pubKeyBytes must be a DER RSA public key structure, not the length-prefixed layout. If
        // the top-level object is not a sequence, the cast throws ClassCastException, which
        // escapes without being wrapped. Only IOException becomes 1017.
        ByteArrayInputStream bin = new ByteArrayInputStream(pubKeyBytes);
        RsaKeyParameters pubKeyParameters = null;
        try {
            ASN1InputStream derPublicKey = new ASN1InputStream(bin);
            RsaPublicKeyStructure publicKeyStructure = new RsaPublicKeyStructure(
                    (ASN1Sequence) derPublicKey.readObject());
            BigInteger modulus = publicKeyStructure.getModulus();
            BigInteger e = publicKeyStructure.getPublicExponent();

            pubKeyParameters = new RsaKeyParameters(false, modulus, e);


        } catch (IOException e1) {
            e1.printStackTrace();
            throw new WSecurityEngineException(1017,
                    e1);
        }
        SHA1Digest sha1Digest = new SHA1Digest();
        RsaDigestSigner s2 = new RsaDigestSigner(sha1Digest);
        // Verification mode with the public key only. derEncode must match the value used when
        // signing, or an otherwise valid signature is compared in the wrong form.
        s2.init(false, pubKeyParameters);
        s2.update(originalValue, 0, originalValue.length);
        return s2.verifySignature(signedValue, derEncode);
    }

    /**
     * Reads the two-field public layout written by the private serializer at the top of the class:
     * an int length, then that many bytes, for the modulus and then the exponent. A negative
     * length prefix throws NegativeArraySizeException. Closing dataIS also closes the wrapped
     * input stream.
     */
    public static RsaKeyParameters getRSAKeyParameters(
            ByteArrayInputStream input) throws IOException {
        DataInputStream dataIS = new DataInputStream(input);
        // 读模
        int nLen = dataIS.readInt();
        byte[] byteN = new byte[nLen];
        dataIS.read(byteN);
        BigInteger modulus = new BigInteger(byteN);

        // 读公钥指数
        int byteELen = dataIS.readInt();
        byte[] byteE = new byte[byteELen];
        dataIS.read(byteE);
        BigInteger publicExponent = new BigInteger(byteE);

        RsaKeyParameters returnParams = new RsaKeyParameters(false, modulus,
                publicExponent);
        dataIS.close();

        return returnParams;
    }

    /**
     * Reads the eight fields in exactly the order the CRT serializer writes them. readFully
     * guarantees each array is filled completely or an EOFException is thrown. Bytes left over
     * after qInv are ignored.
     */
    private RsaPrivateCrtKeyParameters getRSAPrivateCrtKeyParameters(
            ByteArrayInputStream input) throws IOException {
        DataInputStream dataIS = new DataInputStream(input);
        // 读模
        int nLen = dataIS.readInt();
        byte[] byteN = new byte[nLen];
        dataIS.readFully(byteN);
        BigInteger modulus = new BigInteger(byteN);

        // 读公钥指数
        int byteELen = dataIS.readInt();
        byte[] byteE = new byte[byteELen];
        dataIS.readFully(byteE);
        BigInteger publicExponent = new BigInteger(byteE);

        // 读私钥指数
        int byteDLen = dataIS.readInt();
        byte[] byteD = new byte[byteDLen];
        dataIS.readFully(byteD);
        BigInteger privateExponent = new BigInteger(byteD);

        // 读p
        int bytePLen = dataIS.readInt();
        byte[] byteP = new byte[bytePLen];
        dataIS.readFully(byteP);
        BigInteger p = new BigInteger(byteP);

        // 读q
        int byteQLen = dataIS.readInt();
        byte[] byteQ = new byte[byteQLen];
        dataIS.readFully(byteQ);
        BigInteger q = new BigInteger(byteQ);

        // 读dP
        int byteDPLen = dataIS.readInt();
        byte[] byteDP = new byte[byteDPLen];
        dataIS.readFully(byteDP);
        BigInteger dP = new BigInteger(byteDP);

        // 读dQ
        int byteDQLen = dataIS.readInt();
        byte[] byteDQ = new byte[byteDQLen];
        dataIS.readFully(byteDQ);
        BigInteger dQ = new BigInteger(byteDQ);

        // 读qInv
        int byteQInvLen = dataIS.readInt();
        byte[] byteQInv = new byte[byteQInvLen];
        dataIS.readFully(byteQInv);
        BigInteger qInv = new BigInteger(byteQInv);

        dataIS.close();
        // The public exponent read second is passed as the second argument, and the private
        // exponent d is passed as the third.
        return new RsaPrivateCrtKeyParameters(modulus, publicExponent,
                privateExponent, p, q, dP, dQ, qInv);

    }

}
