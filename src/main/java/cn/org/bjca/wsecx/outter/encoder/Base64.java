/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.outter.encoder;

public final class Base64 {

    public static byte[] decode(String data) {
        return org.bouncycastle.util.encoders.Base64.decode(data);
    }

    public static String encode(byte[] data) {
        // BouncyCastle writes the standard alphabet with padding and no line breaks.
        return org.bouncycastle.util.encoders.Base64.toBase64String(data);
    }
}
