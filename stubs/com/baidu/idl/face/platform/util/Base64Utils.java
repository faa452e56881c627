// Stand-in for Baidu face SDK's Base64Utils (vendor SDK, not served): hands on to android.util.Base64.
package com.baidu.idl.face.platform.util;

import android.util.Base64;

public class Base64Utils {
    public static String encodeBase64(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }
}
