/*
 * Turns a PIN into the value sent to the server in its place: the SHA-256 digest of its UTF-8
 * bytes, Base64-encoded.
 */
package cn.org.bjca.sdk.core.v3.manage;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * PIN 不以明文上送：上送其 SHA-256 摘要（base64）。
 */
public final class PinHelper {

    public static String encode(String pin) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the 44-character result of the 32-byte digest free of line breaks.
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
