/*
 * Interface for loading a URL with extra HTTP headers, which may be null.
 */
package com.renvitec.base.web

/**
 * 页面加载Url接口
 */
interface UrlLoadListener {
    fun loadUrlWithHeaders(url: String, additionalHttpHeaders: Map<String, String>?)
}
