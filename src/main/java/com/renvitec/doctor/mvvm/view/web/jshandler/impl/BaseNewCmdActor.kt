/*
 * Builds the "baseNewCmd" bridge provider. It packs the host activity, web view, name and minimum
 * version "2.47.0" into a WebPropData and wraps that in a BaseCmdHandler. Both getters return
 * these two objects, made once per instance.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebBridgeProvider
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData

class BaseNewCmdActor (private var host: WMWebActivity?,private var webView: WMWebView?): WebBridgeProvider<String>{

    val handlerName = "baseNewCmd"

    val version = "2.47.0"

    private  lateinit var mData: WebPropData

    private var handler: JsBridgeHandler

    /**
     * attachBridge must run first because createPageCallback reads the lateinit mData. Swapping
     * the two lines throws UninitializedPropertyAccessException.
     */
    init {
        attachBridge(host, webView, handlerName, version)
        handler = BaseCmdHandler(createPageCallback())
    }

    override fun attachBridge(
        host: WMWebActivity?,
        webView: WMWebView?,
        handlerName: String?,
        minVersion: String?
    ) {
        // String is the callbackParamType that BaseCmdHandler converts data to when this provider
        // is the target of a forwarded command.
        val type = object : TypeToken<String>() {}.type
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
