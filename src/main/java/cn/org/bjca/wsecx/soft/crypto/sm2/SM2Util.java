/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.soft.crypto.sm2;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;

import cn.org.bjca.wsecx.core.asn1.x509.X509CertificateStructure;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;

/** SM2 on the GM/T curve sm2p256v1: key pairs, encryption (C1C3C2) and the signer's digest SM3(Z||M). */
public class SM2Util {
    /**
     * CURVE and DOMAIN are package-visible so that SM2Signer works with the same curve order and
     * base point.
     */
    static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    static final ECDomainParameters DOMAIN = new ECDomainParameters(CURVE.getCurve(), CURVE.getG(), CURVE.getN(), CURVE.getH());
    /** The default user id of GM/T 0009. */
    static final byte[] USER_ID = "1234567812345678".getBytes();

    /**
     * Q is normalized to affine form and each coordinate is left-padded to 32 bytes, so the public
     * key is always 64 bytes x||y; d is likewise padded to 32 bytes.
     */
    public SM2KeyPair generateKeyPair() {
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(DOMAIN, new SecureRandom()));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        ECPoint q = ((ECPublicKeyParameters) pair.getPublic()).getQ().normalize();
        byte[] pub = org.bouncycastle.util.Arrays.concatenate(BigIntegers.asUnsignedByteArray(32, q.getAffineXCoord().toBigInteger()),
                BigIntegers.asUnsignedByteArray(32, q.getAffineYCoord().toBigInteger()));
        return new SM2KeyPair(pub, BigIntegers.asUnsignedByteArray(32, ((ECPrivateKeyParameters) pair.getPrivate()).getD()));
    }

    /**
     * Takes the SM2 key from the certificate's public key info and encrypts with the byte-array
     * overload.
     */
    public byte[] encrypt(X509CertificateStructure cert, byte[] data) {
        return encrypt(cert.getSubjectPublicKeyInfo().getSM2PublicKey(), data);
    }

    public byte[] encrypt(byte[] publicKey, byte[] data) {
        // C1C3C2 orders the output as the ephemeral point, the SM3 check value, then the
        // ciphertext, and decrypt uses the same order. Each call draws fresh randomness, so the
        // same data encrypts differently each time.
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(publicKey(publicKey), new SecureRandom()));
        try {
            return engine.processBlock(data, 0, data.length);
        } catch (InvalidCipherTextException e) {
            // Engine failures surface as WSecurityEngineException, with code 1028 here and 1025 on
            // decryption.
            throw new WSecurityEngineException(1028, e);
        }
    }

    public byte[] decrypt(byte[] privateKey, byte[] data) {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(false, privateKey(privateKey));
        try {
            return engine.processBlock(data, 0, data.length);
        } catch (InvalidCipherTextException e) {
            throw new WSecurityEngineException(1025, e);
        }
    }

    /** SM3(Z||M), the value an SM2 signature is made over; Z binds the default user id and the public key. */
    public byte[] derHash(byte[] data, byte[] publicKey) {
        // Q is decoded and normalized first because its affine x and y enter Z.
        ECPoint q = publicKey(publicKey).getQ().normalize();
        SM3Digest sm3 = new SM3Digest();
        // ENTL is the id length in bits as two big-endian bytes: the 16-byte id gives 128, written
        // as 0x00 then 0x80.
        int bits = USER_ID.length * 8;
        sm3.update((byte) (bits >> 8));
        sm3.update((byte) bits);
        sm3.update(USER_ID, 0, USER_ID.length);
        // Then come a, b, the base point and the public key coordinates, each padded to 32 bytes,
        // so Z hashes 2 + 16 + 192 bytes.
        for (BigInteger v : new BigInteger[]{CURVE.getCurve().getA().toBigInteger(), CURVE.getCurve().getB().toBigInteger(),
                DOMAIN.getG().getAffineXCoord().toBigInteger(), DOMAIN.getG().getAffineYCoord().toBigInteger(),
                q.getAffineXCoord().toBigInteger(), q.getAffineYCoord().toBigInteger()}) {
            byte[] b = BigIntegers.asUnsignedByteArray(32, v);
            sm3.update(b, 0, b.length);
        }
        byte[] z = new byte[32];
        // BouncyCastle's doFinal resets the digest, so the same instance can start the second hash
        // over Z followed by the message.
        sm3.doFinal(z, 0);
        sm3.update(z, 0, z.length);
        sm3.update(data, 0, data.length);
        byte[] e = new byte[32];
        sm3.doFinal(e, 0);
        return e;
    }

    /** A public key as 04||x||y, x||y, or a compressed point. */
    static ECPublicKeyParameters publicKey(byte[] key) {
        // A 64-byte raw key gets the 0x04 uncompressed prefix; 65-byte 04||x||y and 33-byte
        // compressed forms go to decodePoint unchanged.
        byte[] encoded = key.length == 64 ? org.bouncycastle.util.Arrays.prepend(key, (byte) 4) : key;
        return new ECPublicKeyParameters(CURVE.getCurve().decodePoint(encoded), DOMAIN);
    }

    /**
     * Reads the bytes as an unsigned big-endian integer, so leading zero bytes do not change d.
     */
    static ECPrivateKeyParameters privateKey(byte[] key) {
        return new ECPrivateKeyParameters(BigIntegers.fromUnsignedByteArray(key), DOMAIN);
    }
}
