/*
 * Page-load events from PageLoadWebViewClient, plus DownloadListener so the same object can handle
 * downloads.
 */
package com.renvitec.base.web

import android.view.View
import android.webkit.DownloadListener

interface WebViewListener : DownloadListener {

    fun onPageFinished(url: String?)

    fun onPageStarted(url: String?)

    fun shouldOverrideUrl(url: String?): Boolean

    fun onError(view: View?, url: String?, errorCode: Int)
}
