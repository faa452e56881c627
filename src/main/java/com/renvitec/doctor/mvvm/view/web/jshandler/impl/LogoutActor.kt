/*
 * Builds the "reqLogout" bridge provider. attachBridge stores the host, web view, name, minimum
 * version "2.46.0" and a Map<String, Any> parameter type in a WebPropData, and init wraps that
 * data in a LogoutHandler. createPageCallback and createJsBridgeHandler return these objects, made
 * once per instance.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebBridgeProvider
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData

class LogoutActor (private var host: WMWebActivity?, private var webView: WMWebView?):
    WebBridgeProvider<String> {

    private  lateinit var mData: WebPropData

    private var handler: JsBridgeHandler

    val handlerName: String ="reqLogout"
    val version = "2.46.0"


    /**
     * The order matters: mData is lateinit and is filled only by attachBridge, so
     * createPageCallback must come after it.
     */
    init {
        attachBridge(host, webView, handlerName, version)
        handler = LogoutHandler(createPageCallback())
    }

    override fun attachBridge(
        host: WMWebActivity?,
        webView: WMWebView?,
        handlerName: String?,
        minVersion: String?
    ) {
        // Data forwarded to this name is converted into a map with string keys.
        val type = object : TypeToken<Map<String, Any>>() {}.type
        mData = WebPropData(
            activity = host,
            bridgeView = webView,
            providerName = handlerName,
            supportMinVer = minVersion,
            callbackParamType = type,
        )
    }


    override fun createPageCallback(): WebPropData {
        return mData
    }


    override fun createJsBridgeHandler(): JsBridgeHandler {
        return handler
    }
}
