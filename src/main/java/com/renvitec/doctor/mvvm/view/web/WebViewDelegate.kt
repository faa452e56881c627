package com.renvitec.doctor.mvvm.view.web

import android.app.Activity
import com.renvitec.doctor.mvvm.common.widget.WMWebView

/**
 * 持有 WMWebView 的页面: popTo 按 urlPattern 在页面栈中查找并在目标页中打开地址
 */
interface WebViewDelegate {
    /**
     * This is null when the page holds no web view. Check it before calling handleUrlInActivity.
     */
    val webView: WMWebView?

    /** 当前页面的地址 (或其历史) 是否匹配 urlPattern */
    fun shouldHandleUrl(urlPattern: String?): Boolean

    /** 在已定位的页面中回到/打开 url */
    fun handleUrlInActivity(activity: Activity?, webView: WMWebView?, url: String?)
}
