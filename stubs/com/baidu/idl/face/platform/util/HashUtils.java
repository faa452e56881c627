// Stand-in for Baidu face SDK's HashUtils (vendor SDK, not served): hex SHA-256 of the bytes.
package com.baidu.idl.face.platform.util;

import java.security.MessageDigest;

public class HashUtils {
    public static String hash(byte[] data) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
