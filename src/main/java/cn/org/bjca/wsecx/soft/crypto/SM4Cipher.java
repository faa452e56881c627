/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.soft.crypto;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/** SM4 with PKCS#7 padding: mode 1 ECB, mode 2 CBC (a missing IV is all zeros). */
public class SM4Cipher {

    public byte[] encrypt(int mode, byte[] key, byte[] iv, byte[] data) throws InvalidCipherTextException {
        return run(true, mode, key, iv, data);
    }

    public byte[] decrypt(int mode, byte[] key, byte[] iv, byte[] data) throws InvalidCipherTextException {
        return run(false, mode, key, iv, data);
    }

    /**
     * Mode 1 uses the bare SM4 block (ECB, no IV), and any other mode value falls to CBC, where a
     * null iv becomes 16 zero bytes.
     */
    private static byte[] run(boolean encrypt, int mode, byte[] key, byte[] iv, byte[] data) throws InvalidCipherTextException {
        BlockCipher engine = mode == 1 ? new SM4Engine() : CBCBlockCipher.newInstance(new SM4Engine());
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(engine, new PKCS7Padding());
        KeyParameter keyParam = new KeyParameter(key);
        cipher.init(encrypt, mode == 1 ? keyParam : new ParametersWithIV(keyParam, iv != null ? iv : new byte[16]));
        // getOutputSize gives an upper bound: encrypting 20 bytes reserves 32, and 16 bytes also
        // gives 32 because PKCS#7 always adds padding; on decryption the removed padding makes the
        // real length shorter, hence the copy trimmed to len.
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int len = cipher.processBytes(data, 0, data.length, out, 0);
        // On decryption doFinal strips the padding and throws InvalidCipherTextException when it
        // is malformed, for instance after a wrong key.
        len += cipher.doFinal(out, len);
        return org.bouncycastle.util.Arrays.copyOf(out, len);
    }
}
