/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.crypto.paddings;

import org.bouncycastle.crypto.BlockCipher;

/** Marks a block cipher to be used with PKCS#7 padding. */
public class PaddedBlockCipher {
    /**
     * The padding is chosen by this wrapper type in BufferedCipher's constructor, not by any
     * field.
     */
    final BlockCipher engine;

    public PaddedBlockCipher(BlockCipher engine) {
        this.engine = engine;
    }

    public BlockCipher getUnderlyingCipher() {
        return engine;
    }
}
