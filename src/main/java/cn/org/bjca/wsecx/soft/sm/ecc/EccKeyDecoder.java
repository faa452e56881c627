/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.soft.sm.ecc;

import java.math.BigInteger;

import cn.org.bjca.wsecx.core.math.ec.EccPoint;

/** Reads an SM2 public key x||y (32 bytes each, or 04||x||y). */
public class EccKeyDecoder {
    public EccPoint decodePoint(byte[] key) {
        // An odd length means a leading 04 is skipped: 65 bytes give x from 1..32, y from 33..64;
        // 64 bytes split at 32.
        int at = key.length % 2;
        int half = (key.length - at) / 2;
        return new EccPoint(new BigInteger(1, org.bouncycastle.util.Arrays.copyOfRange(key, at, at + half)),
                new BigInteger(1, org.bouncycastle.util.Arrays.copyOfRange(key, at + half, key.length)));
    }
}
