/*
 * Builds the share bridge for a web activity and its web view, using the call name shareShowBroad
 * and minimum version 2.53.0. It hands ShareJsHandler the same WebPropData that attachBridge
 * fills. In init, attachBridge must run first, because createPageCallback returns the lateinit
 * mData and would throw before it is set.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.google.gson.reflect.TypeToken
import com.renvitec.base.entity.JsBridgeInfo.Func.MultiShareParams
import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebBridgeProvider
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData

/**
 * 分享功能的JS代理
 */

class ShareJsProvider(private var host: WMWebActivity?, private var webView: WMWebView?) : WebBridgeProvider<MultiShareParams> {
    val handlerName: String = "shareShowBroad"    // 默认消息处理为分享
    val minVersion: String = "2.53.0"
    private lateinit var mData: WebPropData
    private var bridgeHandler: JsBridgeHandler

    init {
        attachBridge(host, webView, handlerName, minVersion)
        bridgeHandler = ShareJsHandler(createPageCallback())
    }

    override fun attachBridge(
        host: WMWebActivity?,
        webView: WMWebView?,
        handlerName: String?,
        minVersion: String?
    ) {
        // The Gson type is MultiShareParams itself, the same class ShareJsHandler parses incoming
        // calls into.
        val type = object : TypeToken<MultiShareParams>() {}.type
        mData = WebPropData(host, webView, handlerName, minVersion, type)
    }

    override fun createPageCallback(): WebPropData {
        return mData
    }

    override fun createJsBridgeHandler(): JsBridgeHandler {
        return bridgeHandler
    }
}
