/*
 * Builds the "popTo" bridge provider. attachBridge fills a WebPropData with the host activity, web
 * view, name, minimum version "2.45.0" and PopToData as the parameter type, and init wraps that
 * data in a PopToHandler. createPageCallback and createJsBridgeHandler return these two objects,
 * made once per instance.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.doctor.mvvm.m.jsbridge.PopToData
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebBridgeProvider
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData

class PopToActor(private var host: WMWebActivity?, private var webView: WMWebView?):
    WebBridgeProvider<String> {

    private  lateinit var mData: WebPropData

    private var handler: JsBridgeHandler

    val handlerName: String ="popTo"
    val version = "2.45.0"


    /**
     * attachBridge must come first: createPageCallback reads the lateinit mData, which would throw
     * if it were not yet set.
     */
    init {
        attachBridge(host, webView, handlerName, version)
        handler = PopToHandler(createPageCallback())
    }

    override fun attachBridge(
        host: WMWebActivity?,
        webView: WMWebView?,
        handlerName: String?,
        minVersion: String?
    ) {
        // Data forwarded to "popTo" is converted into PopToData.
        val type = object : TypeToken<PopToData>() {}.type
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
