package com.renvitec.doctor.utils.web

import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.WebView

/**
 * 注入统一请求头: the app's request headers (token, version, device...) handed to the pages of a
 * WebView as cookies of the page's host; with a url, that url is loaded with the headers as well.
 */
object WebHeaderInjector {

    @JvmStatic
    fun inject(view: WebView?, headers: Map<String, String>?, url: String?) {
        // Without a view or headers nothing is done, not even the load.
        if (view == null || headers.isNullOrEmpty()) return
        // With no url the cookies go to the page the view already shows; if that is empty too,
        // only the cookie step is skipped.
        val target = if (TextUtils.isEmpty(url)) view.url else url
        if (!TextUtils.isEmpty(target)) {
            val cookies = CookieManager.getInstance()
            cookies.setAcceptCookie(true)
            for ((name, value) in headers) {
                cookies.setCookie(target, "$name=$value")
            }
            cookies.flush()
        }
        if (!TextUtils.isEmpty(url)) {
            view.loadUrl(url!!, headers)
        }
    }
}
