/*
 * Exposes an object to a WebView's JavaScript under the name TelneRexAgent: enable turns
 * JavaScript on and registers it, and page calls to trackEvent go straight to the agent manager. A
 * null WebView is ignored.
 */
package com.ixsavan.lib.wmagent;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Lets the pages of a WebView report custom events through the agent (window.TelneRexAgent).
 */
public class WebViewAgent {

    static final String JS_NAME = "TelneRexAgent";

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public static void enable(WebView webView) {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new WebViewAgent(), JS_NAME);
        }
    }

    /**
     * Only methods with this annotation can be called from page script, and such calls arrive off
     * the main thread.
     */
    @JavascriptInterface
    public void trackEvent(String event, String eventInfo) {
        TelneRexAgentManager.getInstance().trackEvent(event, eventInfo);
    }
}
