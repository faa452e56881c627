/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.outter.util;

/** Little-endian conversions between numbers and bytes. */
public final class ByteUtil {

    /**
     * Reads only b[0..3], least significant first: {1,0,0,0} is 1, {0,1,0,0} is 256.
     */
    public static int toInt(byte[] b) {
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }

    public static byte[] fromInt(int v) {
        return new byte[]{(byte) v, (byte) (v >>> 8), (byte) (v >>> 16), (byte) (v >>> 24)};
    }

    public static byte[] fromLong(long v) {
        byte[] out = new byte[8];
        for (int i = 0; i < 8; i++) {
            // Byte i holds bits 8i to 8i+7, so 0x0102 gives {2,1,0,0,0,0,0,0}.
            out[i] = (byte) (v >>> (8 * i));
        }
        return out;
    }

    public static String byteTOString(byte[] b, int offset, int length) {
        // Uses the platform default charset.
        return new String(b, offset, length);
    }

    /** A little-endian number of length bytes at offset. */
    public static int byteTOIntR(byte[] b, int offset, int length) {
        int v = 0;
        // Walks from the last byte down so it ends most significant: {0x34,0x12} gives 0x1234;
        // beyond 4 bytes the high bytes shift out.
        for (int i = length - 1; i >= 0; i--) {
            v = v << 8 | (b[offset + i] & 0xff);
        }
        return v;
    }
}
