/*
 * Turns a 32-character string into 35 characters by inserting three marks and reversing it; decode
 * undoes this.
 */
package cn.org.bjca.sdk.core.v3.fingerprint;

import android.text.TextUtils;

/**
 * 对32位字符串插入标记并反转进行编码，解码时还原
 */
public class TokenCodec {

    public static final String[] MARKS = {"y", "w", "q"};

    public static String encode(String s) {
        // Any length other than exactly 32 yields "" rather than null, while decode returns null
        // for input shorter than 35.
        if (TextUtils.isEmpty(s) || s.length() != 32) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s);
        sb.insert(8, MARKS[0]);
        sb.insert(13, MARKS[1]);
        sb.insert(18, MARKS[2]);
        sb.reverse();
        return sb.toString();
    }

    public static String decode(String s) {
        if (TextUtils.isEmpty(s) || s.length() < 35) {
            return null;
        }
        String temp = s.substring(0, 35);
        StringBuilder sb = new StringBuilder(temp);
        sb.reverse();
        // After the reversal the marks sit at 8, 13 and 18, and each deletion shifts the later
        // ones left by one. So 13 becomes 12 and 18 becomes 16, leaving the original 32
        // characters. The removed characters are not checked.
        sb.delete(8, 9);
        sb.delete(12, 13);
        sb.delete(16, 17);
        String token = sb.toString();
        return token;
    }

}
