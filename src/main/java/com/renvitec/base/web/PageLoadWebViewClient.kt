/*
 * Extends the JS bridge's WebViewClient and relays page start, page finish, main-frame errors and
 * URL overrides to an optional WebViewListener, after the bridge client has handled each event
 * itself.
 */
package com.renvitec.base.web

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.telnerex.jsbridge.BridgeWebView
import com.telnerex.jsbridge.BridgeWebViewClient

open class PageLoadWebViewClient(view: BridgeWebView?) : BridgeWebViewClient(view) {

    private var listener: WebViewListener? = null

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        listener?.onPageFinished(url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener?.onPageStarted(url)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Subresource failures and null requests are ignored, so the listener hears only about
        // errors in the main page.
        if (request == null || !request.isForMainFrame) return
        listener?.onError(view, request.url.toString(), error!!.errorCode)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null listener counts as not intercepted; a true answer stops the WebView from loading
        // the URL and skips the bridge client's own handling.
        val intercepted = listener?.shouldOverrideUrl(request?.url.toString()) ?: false
        return if (intercepted) {
            true
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    fun getListener(): WebViewListener? = listener

    fun setListener(listener: WebViewListener?) {
        this.listener = listener
    }
}
