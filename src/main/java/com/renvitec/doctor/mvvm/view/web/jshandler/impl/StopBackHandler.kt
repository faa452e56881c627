/*
 * Lets a web page ask for the back action on its current address to be intercepted. A StopBackData
 * request with ctrl set to 1 stores the page's callback name under the web view's URL with its
 * query removed; any other ctrl removes it. hasCallback reports whether a URL has a stored name,
 * and interceptCallback calls that name back into the page. callbackMap is created on the first
 * valid request and shared by these methods, so both queries see nothing until a request has
 * arrived.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import android.webkit.WebView
import androidx.collection.ArrayMap
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.mvvm.m.jsbridge.StandardH5V2Ret
import com.renvitec.doctor.mvvm.m.jsbridge.StopBackData
import com.renvitec.doctor.mvvm.view.web.BridgeErrorEnum
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData
import com.telnerex.jsbridge.BridgeWebView
import com.telnerex.jsbridge.JsCallback

/**
 * 拦截后退的处理器
 */
class StopBackHandler(private var propData: WebPropData?) : JsBridgeHandler {

    val tag: String = StopBackHandler::class.java.getSimpleName()

    /**
     * Maps a URL without its query to a JS handler name. Each address holds one name, and a later
     * request with ctrl 1 replaces it.
     */
    private var callbackMap: ArrayMap<String, String>? = null

    override fun handleCall(handlerName: String?, data: String?, result: JsCallback?): Boolean {
        XLog2.debugWithTag(tag, "我已接受到$handlerName 的请求")
        // Parsing does not check the type. handleEvent replies with ARGUMENTS_ERROR if the result
        // is null.
        val stopBackData = JsonUtils2.fromJson(data, StopBackData::class.java)
        return handleEvent(handlerName, result, stopBackData)
    }

    /**
     * 去掉地址中?之后的部分
     */
    private fun stripQuery(link: String?): String {
        // Null becomes "". Only the text before the first "?" is kept, so "page.html?id=7" and
        // "page.html?id=8" both give "page.html".
        var newLink: String = link ?: ""
        if (newLink.contains("?")) {
            XLog2.debug("地址已按照? 分割")
            val arr: Array<String> = newLink.split("?").toTypedArray()
            newLink = arr[0]
        }
        return newLink
    }

    override fun handleEvent(handlerName: String?, result: JsCallback?, data: Any?): Boolean {
        if (handlerName != null && handlerName == propData?.providerName) {
            if (data != null && data is StopBackData) {
                // Only ctrl equal to 1 registers. Any other value, including 0, unregisters the
                // current address.
                var ctrl: Boolean = data.ctrl == 1
                var map: ArrayMap<String, String>? = callbackMap
                if (map == null) {
                    map = ArrayMap()
                    callbackMap = map
                }
                val webView: WebView? = propData?.bridgeView
                // With no web view, nothing is stored, yet the page still receives a success
                // reply.
                if (webView != null) {
                    // Keying on the address without its query means the same page under different
                    // query strings shares one entry.
                    val url: String = stripQuery(webView.url!!)
                    if (ctrl) {
                        map?.put(url, data.callback)
                    } else {
                        map?.remove(url)
                    }
                    XLog2.debug("拦截事件保存==> $ctrl")
                }
                // Success is reported once the request is recorded. It says nothing about whether
                // an entry existed before.
                sendResponse(
                    result,
                    StandardH5V2Ret<String>(BridgeErrorEnum.SUCC, "", propData?.supportMinVer)
                )
                return true
            } else {
                // A missing or unparsable payload still counts as handled and returns true, after
                // an argument-error reply to the page.
                sendResponse(
                    result,
                    StandardH5V2Ret<String>(
                        BridgeErrorEnum.ARGUMENTS_ERROR,
                        "ctrl参数缺失",
                        propData?.supportMinVer
                    )
                )
                return true
            }
        } else {
            XLog2.errorWithTag(
                tag,
                "$handlerName 跟指定的providerName=${propData?.providerName}不一致，当前类无法处理!"
            )
            return false
        }
    }

    override fun sendResponse(result: JsCallback?, standardH5V2Ret: StandardH5V2Ret<*>?) {
        result?.onCallBack(if (standardH5V2Ret == null) "{}" else JsonUtils2.toJson(standardH5V2Ret))
    }

    /**
     * 拦截当前的页面的后退事件
     */
    fun interceptCallback(url: String?) {
        // The URL is stripped in the same way as when storing, so lookups match registrations. The
        // stored handler is called with no data and no reply callback.
        val callback: String? = callbackMap?.get(stripQuery(url))
        if (callback != null) {
            XLog2.debugWithTag(tag, "H5端拦截回调 ${callback} 即将被执行")
            propData?.bridgeView?.callHandler(callback, null, null)
        }
    }

    /**
     * 检查是否拦截了后退事件
     */
    fun hasCallback(url: String?): Boolean {
        // False when no request has created the map yet, or when the address has no entry.
        val map: ArrayMap<String, String>? = callbackMap
        if (map != null) {
            if (map.containsKey(stripQuery(url))) {
                return true
            }
        }
        return false
    }

    override fun register() {
        propData?.apply {
            val webView: BridgeWebView? = bridgeView
            webView?.registerHandler(providerName, activity)
        }
    }

}
