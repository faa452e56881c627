/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.outter.util;

public final class Arrays {

    /**
     * Sums the lengths first so the output is allocated once; no parts gives an empty array, a
     * null part throws.
     */
    public static byte[] byteArrayConcat(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] out = new byte[length];
        int at = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, out, at, part.length);
            at += part.length;
        }
        return out;
    }

    public static boolean areEqual(byte[] a, byte[] b) {
        // Time does not depend on where the arrays first differ.
        return org.bouncycastle.util.Arrays.constantTimeAreEqual(a, b);
    }
}
