/*
 * Provides the bridge handler registered as "GetDeviceId" with minimum version "2.33.0". The
 * constructor builds one WebPropData. Each createJsBridgeHandler call wraps that same data in a
 * new DevicesIdHandler.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebBridgeProvider
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData

class DeviceIdHandler(private var host: WMWebActivity?, private var webView: WMWebView?) :
    WebBridgeProvider<String> {

    val handlerName: String // 处理器名称
    val version: String// 该方法支持最小版本
    private lateinit var mData: WebPropData

    /**
     * The name and version are assigned before attachBridge because it reads them to build mData.
     */
    init {
        handlerName = "GetDeviceId"
        version = "2.33.0"
        attachBridge(host, webView, handlerName, version)
    }

    override fun attachBridge(
        activity: WMWebActivity?,
        webView: WMWebView?,
        h5HandlerName: String?,
        minVersion: String?
    ) {
        // This is the reflective Type for Map<String, Any>, which Gson's TypeToken captures
        // through subclassing.
        val objType = DeviceIdTypeToken().type
        mData = WebPropData(activity, webView, h5HandlerName, minVersion, objType)
    }

    /**
     * The lateinit mData would throw if read before attachBridge ran.
     */
    override fun createPageCallback(): WebPropData {
        return mData
    }


    override fun createJsBridgeHandler(): JsBridgeHandler {
        return DevicesIdHandler(propData = createPageCallback())
    }

}
