/*
 * Encrypts and decrypts strings with AES using a Base64-encoded key, decoded to raw bytes before
 * each cipher use. encryptToBase64 encrypts UTF-8 text and Base64-encodes the result;
 * decryptFromBase64 reverses those steps with the same key.
 */
package com.baidu.idl.face.platform.util;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    /**
     * Empty or null input returns null; Base64 or cipher failures propagate to the caller.
     */
    public static String decryptFromBase64(String data, String key) throws Exception {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        byte[] byteMi = decodeBase64(data);
        return decrypt(byteMi, key);
    }

    public static String decrypt(byte[] data, String key) throws Exception {
        String result = null;
        Cipher cipher = Cipher.getInstance("AES");
        // An empty key decodes to null, which SecretKeySpec rejects; the decoded length must also
        // be 16, 24 or 32 bytes or init fails.
        SecretKey securekey = new SecretKeySpec(decodeBase64(key), "AES");
        cipher.init(Cipher.DECRYPT_MODE, securekey);
        byte[] byteMing = cipher.doFinal(data);                //解密
        // Bytes become text in the platform default charset, while encrypt encodes with UTF-8.
        result = new String(byteMing);
        return result;
    }

    public static String encryptToBase64(String data, String key) throws Exception {
        byte[] byteMi = encrypt(data, key);
        return encodeBase64(byteMi);
    }

    public static byte[] encrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        SecretKey securekey = new SecretKeySpec(decodeBase64(key), "AES");
        cipher.init(Cipher.ENCRYPT_MODE, securekey);
        byte[] byteMi = cipher.doFinal(data.getBytes("utf-8"));//加密
        return byteMi;
    }

    public static byte[] decodeBase64(String data) throws Exception {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // NO_WRAP gives single-line output with no newlines, matching encodeBase64.
        return Base64.decode(data, Base64.NO_WRAP);
    }


    public static String encodeBase64(byte[] byteMi) {
        return Base64.encodeToString(byteMi, Base64.NO_WRAP);
    }

}
