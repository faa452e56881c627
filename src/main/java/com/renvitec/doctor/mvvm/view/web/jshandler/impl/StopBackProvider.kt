/*
 * Sets up the "stopBack" bridge entry. It builds one WebPropData with minimum version "2.47.0" and
 * a StopBackData payload type, then wraps it in a single StopBackHandler. Both provider methods
 * return these same instances on every call.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.doctor.mvvm.m.jsbridge.StopBackData
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebBridgeProvider
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData
import java.lang.reflect.Type

/**
 * 外部Web页面拦截后退事件使用的类
 */
class StopBackProvider(
    private var host: WMWebActivity?,
    private var webView: WMWebView?
) : WebBridgeProvider<String> {

    val handlerName: String = "stopBack"
    val minVersion: String = "2.47.0"
    /**
     * Typed as the interface, so holders of this provider see only JsBridgeHandler and not the
     * StopBackHandler URL queries.
     */
    private var handler: JsBridgeHandler
    private lateinit var mData: WebPropData

    init {
        // Must run before the handler is built, because createPageCallback reads the lateinit
        // mData.
        attachBridge(host, webView, handlerName, minVersion)
        handler = StopBackHandler(createPageCallback())
    }

    override fun attachBridge(
        host: WMWebActivity?,
        webView: WMWebView?,
        handlerName: String?,
        minVersion: String?
    ) {
        // Records the payload type as StopBackData, which is the type StopBackHandler parses
        // incoming data into.
        val type: Type = object : TypeToken<StopBackData>() {}.type
        this.mData = WebPropData(host, webView, handlerName, minVersion, type)
    }

    override fun createPageCallback(): WebPropData {
        return this.mData
    }

    override fun createJsBridgeHandler(): JsBridgeHandler {
        return this.handler
    }

}
