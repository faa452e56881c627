/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.crypto.ciphers;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.DefaultBufferedBlockCipher;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ParametersWithIV;

import cn.org.bjca.wsecx.core.crypto.paddings.PaddedBlockCipher;

/** A block cipher over a buffer: ECB without an IV, CBC with one; PKCS#7 padding when the engine is padded. */
public class BufferedCipher {
    /**
     * The raw block engine; the mode is chosen anew on each init, so one instance can run ECB
     * after CBC or the reverse.
     */
    private final BlockCipher engine;
    /**
     * Set by the constructor that ran: true only when the engine arrived wrapped in a
     * PaddedBlockCipher.
     */
    private final boolean padded;
    /**
     * Null until init runs, and getOutputSize, processBytes and doFinal all dereference it.
     */
    private BufferedBlockCipher cipher;

    public BufferedCipher(BlockCipher engine) {
        this.engine = engine;
        this.padded = false;
    }

    public BufferedCipher(PaddedBlockCipher engine) {
        this.engine = engine.getUnderlyingCipher();
        this.padded = true;
    }

    public void init(boolean forEncryption, CipherParameters params) {
        // The type of params picks the mode: a ParametersWithIV gives CBC, anything else (such as
        // a bare key) runs the engine directly as ECB.
        BlockCipher mode = params instanceof ParametersWithIV ? CBCBlockCipher.newInstance(engine) : engine;
        // Without padding, the total input has to fill whole blocks for doFinal to succeed.
        cipher = padded ? new PaddedBufferedBlockCipher(mode, new PKCS7Padding()) : new DefaultBufferedBlockCipher(mode);
        cipher.init(forEncryption, params);
    }

    /**
     * With padding on, encrypting 10 bytes with an 8-byte-block engine such as 3DES gives 16.
     */
    public int getOutputSize(int length) {
        return cipher.getOutputSize(length);
    }

    public int processBytes(byte[] in, int off, int len, byte[] out, int outOff) {
        return cipher.processBytes(in, off, len, out, outOff);
    }

    /**
     * Flushes the buffered bytes, adding padding on encryption or stripping it on decryption, and
     * returns the count written; a bad pad on decryption raises a CryptoException.
     */
    public int doFinal(byte[] out, int outOff) throws CryptoException {
        return cipher.doFinal(out, outOff);
    }
}
