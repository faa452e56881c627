// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.utils;

public class ClassExistHelper {
    /** Tencent X5 (not served) is never present. */
    public static boolean instanceOfX5WebView(Object view) {
        return false;
    }
}
