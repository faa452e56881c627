/*
 * Keeps two registries, filled through registerScheme and registerAction: one keyed by lowercase
 * path and one keyed by lowercase scheme. handle tries a path handler for wminner links, then a
 * scheme handler, then the web container for http or https when openWeb is set, and returns false
 * otherwise. Registering again under the same key replaces the earlier handler.
 */
package com.renvitec.base.router.handler

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import com.renvitec.base.router.WebLauncher
import com.renvitec.base.util.XLog2

/**
 * 链接分发: wminner 协议的链接按路径交给 [SchemeHandler], 其余协议交给 [ActionHandler], http(s) 打开网页
 */
object UrlRouter {

    private const val TAG = "UrlRouter"
    private const val APP_SCHEME_PREFIX = "wminner"

    private val schemeHandlers: MutableMap<String, SchemeHandler> = LinkedHashMap()
    private val actionHandlers: MutableMap<String, ActionHandler> = LinkedHashMap()

    @JvmStatic
    fun registerScheme(handler: SchemeHandler) {
        schemeHandlers[handler.path.lowercase()] = handler
    }

    @JvmStatic
    fun registerAction(handler: ActionHandler) {
        actionHandlers[handler.scheme.lowercase()] = handler
    }

    /** 给链接追加一个查询参数, 值经 URL 编码 */
    @JvmStatic
    fun appendParam(url: String, key: String, value: String?): String {
        val separator = if (url.contains("?")) "&" else "?"
        // A null value is sent as an empty parameter, and the key is not encoded. For example,
        // ("a?x=1", "q", "a b") gives "a?x=1&q=a%20b".
        return url + separator + key + "=" + Uri.encode(value ?: "")
    }

    /** 打开链接: 有处理者时交给处理者, 网页链接打开网页; 返回是否已处理 */
    @JvmStatic
    fun openUrl(activity: Activity?, url: String?): Boolean = UrlHandler.handle(activity, url, true)

    object UrlHandler {

        /**
         * @param openWeb 没有处理者的 http(s) 链接是否以网页打开
         */
        @JvmStatic
        fun handle(activity: Activity?, url: String?, openWeb: Boolean): Boolean {
            if (activity == null || TextUtils.isEmpty(url)) return false
            val uri = Uri.parse(url)
            val scheme = uri.scheme?.lowercase() ?: return false
            // The prefix test also accepts longer schemes that start with wminner. A wminner link
            // with no handler for its path falls through to the scheme lookup below.
            if (scheme.startsWith(APP_SCHEME_PREFIX)) {
                val handler = schemeHandlers[(uri.path ?: "").lowercase()]
                if (handler != null) {
                    handler.handle(activity, uri)
                    return true
                }
            }
            val action = actionHandlers[scheme]
            if (action != null) {
                action.handle(activity, uri)
                return true
            }
            if (openWeb && (scheme == "http" || scheme == "https")) {
                WebLauncher.open(url, null)
                return true
            }
            XLog2.debugWithTag(TAG, "no handler for $url")
            return false
        }
    }
}
