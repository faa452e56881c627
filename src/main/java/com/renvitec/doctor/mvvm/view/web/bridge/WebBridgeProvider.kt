/*
 * Contract for a bridge provider: attachBridge binds it to a host activity, WebView, name and
 * minimum version, and it supplies page properties and its call handler.
 */
package com.renvitec.doctor.mvvm.view.web.bridge

import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.doctor.mvvm.view.web.WMWebActivity

/**
 * 一个 JS 桥方法的提供者: 记下页面属性 (WebPropData) 并给出处理者; T 为参数类型
 */
interface WebBridgeProvider<T> {
    fun attachBridge(host: WMWebActivity?, webView: WMWebView?, handlerName: String?, minVersion: String?)

    fun createPageCallback(): WebPropData

    fun createJsBridgeHandler(): JsBridgeHandler
}
