/*
 * Callbacks carrying the current URL when WebView history moves back or forward.
 */
package com.renvitec.base.web

interface HistoryNavigationListener {

    /**
     * 执行webView的goBack时触发
     */
    fun onGoBack(curUrl: String?)

    fun onGoForward(curUrl: String?)
}
