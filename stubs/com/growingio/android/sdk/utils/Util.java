// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.utils;

import android.view.View;
import android.webkit.WebView;

import com.growingio.android.sdk.collection.GConfigInstantFilter;
import com.growingio.android.sdk.models.ActionStruct;

import org.json.JSONObject;

import java.util.List;

public class Util {
    /** Tag key by which the app marks a view the collector must skip. */
    public static final int IGNORED_TAG = 84159242;

    public static boolean isIgnoredView(View view) {
        return view != null && Boolean.TRUE.equals(view.getTag(IGNORED_TAG));
    }

    public static boolean isInstant(ActionStruct elem, List<GConfigInstantFilter> filters) {
        for (GConfigInstantFilter filter : filters) {
            if (filter.xpath != null && filter.xpath.equals(elem.xpath)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInstant(JSONObject elem, List<GConfigInstantFilter> filters, String domain) {
        for (GConfigInstantFilter filter : filters) {
            if (filter.xpath != null && filter.xpath.equals(elem.optString("x"))
                    && (filter.domain == null || filter.domain.equals(domain))) {
                return true;
            }
        }
        return false;
    }

    public static void callJavaScript(View webView, String method, Object... args) {
        if (webView instanceof WebView) {
            StringBuilder js = new StringBuilder("javascript:").append(method).append('(');
            for (int i = 0; i < args.length; i++) {
                js.append(i > 0 ? "," : "").append(args[i] instanceof String ? JSONObject.quote((String) args[i]) : String.valueOf(args[i]));
            }
            ((WebView) webView).loadUrl(js.append(')').toString());
        }
    }
}
