// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.collection;

import android.view.View;

public class VdsJsBridgeManager {
    /** No web view carries the SDK's JS bridge here. */
    public static boolean isWebViewHooked(View webView) {
        return false;
    }
}
