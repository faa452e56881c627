/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.soft.crypto.sm2;

/** An SM2 key pair: public key x||y (64 bytes), private key d (32 bytes). */
public class SM2KeyPair {
    private final byte[] publicKey;
    private final byte[] privateKey;

    public SM2KeyPair(byte[] publicKey, byte[] privateKey) {
        // Both arrays are kept as given; the public key has no 04 prefix, which SM2Util adds for
        // 64-byte keys.
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    public byte[] getPrivateKey() {
        return privateKey;
    }
}
