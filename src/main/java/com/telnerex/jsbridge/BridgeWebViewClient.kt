/*
 * Tells its BridgeWebView, if there is one, to inject the bridge and flush queued messages each
 * time a page finishes loading.
 */
package com.telnerex.jsbridge

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 页面加载完成时向页面注入 WebViewJavascriptBridge, 并发出注入前排队的消息
 */
open class BridgeWebViewClient(private val webView: BridgeWebView?) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        webView?.onBridgeReady()
    }
}
