/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.crypto;

public final class PbeUtils {
    /**
     * PKCS#12 form: big-endian UTF-16 code units plus two zero bytes, so "ab" gives 00 61 00 62 00
     * 00.
     */
    public static byte[] PKCS12PasswordToBytes(char[] password) {
        return org.bouncycastle.crypto.PBEParametersGenerator.PKCS12PasswordToBytes(password);
    }
}
