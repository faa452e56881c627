/*
 * encrypt turns a UTF-8 string into Base64 text using AES in ECB mode with the key held in this
 * class. Because ECB is used, equal inputs always give equal outputs.
 */
package com.renvitec.base.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 密码加密: AES/ECB/PKCS5Padding, 结果为 Base64 (NO_WRAP); 服务端以同一密钥解密
 */
public class CryptoUtil2 {

    private static final String KEY = "TelnerexPwdKey16";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] out = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any cipher failure is rethrown as an unchecked exception, so non-null input never
            // yields null.
            throw new IllegalStateException("encrypt failed", e);
        }
    }
}
