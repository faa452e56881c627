/*
 * Receives what CustomWebChromeClient forwards: file chooser requests, whose ValueCallback the
 * implementer must answer, and page titles, plus a single-Uri file chooser variant.
 */
package com.renvitec.base.web

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

interface WebChromeCallback {

    fun openFileChooser(uploadFile: ValueCallback<Uri>?, acceptType: String?, capture: String?)

    fun showFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    )

    fun onReceiveTitle(title: String?)
}
