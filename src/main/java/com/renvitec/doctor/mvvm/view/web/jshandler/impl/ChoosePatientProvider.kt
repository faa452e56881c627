/*
 * Sets up the "choosePatient" bridge entry. It builds one WebPropData from the host activity, the
 * web view, the name, minimum version "2.20.0" and a Map<String, String> payload type, then wraps
 * that data in a single ChoosePatientHandler. createPageCallback and createJsBridgeHandler return
 * these same two objects on every call.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebBridgeProvider
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData
import com.telnerex.jsbridge.BridgeHandler
import java.lang.reflect.Type

/**
 * @title 患者选择、搜索 数据提供类
 *
 */
class ChoosePatientProvider(
    private var host: WMWebActivity?,
    private var webView: WMWebView?,
    private var handler: BridgeHandler?
) : WebBridgeProvider<String> {

    val handlerName: String = "choosePatient"
    val minVersion: String = "2.20.0"
    private lateinit var mData: WebPropData
    /**
     * Assigned once in init and never replaced.
     */
    private var handlerData: JsBridgeHandler

    init {
        // Must run first, because createPageCallback reads the lateinit mData and would throw if
        // it were not yet set.
        attachBridge(host, webView, handlerName, minVersion)
        handlerData = ChoosePatientHandler(createPageCallback())
    }

    override fun attachBridge(
        host: WMWebActivity?,
        webView: WMWebView?,
        handlerName: String?,
        minVersion: String?
    ) {
        // The anonymous TypeToken subclass keeps the generic Map<String, String> type, which a
        // plain class literal would erase.
        val type: Type = object : TypeToken<Map<String, String>>() {}.type
        this.mData = WebPropData(host, webView, handlerName, minVersion, type)
    }

    override fun createPageCallback(): WebPropData {
        return this.mData
    }

    override fun createJsBridgeHandler(): JsBridgeHandler {
        return this.handlerData
    }
}
