/*
 * Provides the "navigation" bridge handler with minimum version "2.18.0". Construction stores the
 * activity and web view, then builds the WebPropData through attachBridge. It then creates one
 * GpsNavActor from that data, and createJsBridgeHandler returns this same actor on every call.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebBridgeProvider
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData

/**
 * @Description: 该提供者是提供GPS导航服务
 */
class NavigationHandler(activity: WMWebActivity?, webView: WMWebView?) : WebBridgeProvider<String> {
    /**
     * Property initializers run before the init block, so these values are already set when
     * attachBridge reads them.
     */
    val handlerName: String = "navigation"  // <!-- 处理名称 -->
    val version = "2.18.0"  // <!-- 该方法支持最小版本 -->
    private lateinit var mData: WebPropData
    private var host: WMWebActivity? = null
    private var webView: WMWebView? = null
    private var actor: JsBridgeHandler

    init {
        this.host = activity
        this.webView = webView
        attachBridge(host, webView, handlerName, version) //绑定处理器名称
        // This must follow attachBridge, because createPageCallback reads the lateinit mData,
        // which throws if unset.
        actor = GpsNavActor(createPageCallback())
    }

    override fun attachBridge(
        activity: WMWebActivity?,
        webView: WMWebView?,
        h5HandlerName: String?,
        minVersion: String?
    ) {
        // This is the Type for Map<String, Any>, captured by subclassing Gson's TypeToken.
        val objType = NavigationTypeToken().type
        mData = WebPropData(activity, webView, h5HandlerName, minVersion, objType)
    }

    override fun createPageCallback(): WebPropData {
        return mData
    }


    override fun createJsBridgeHandler(): JsBridgeHandler {
        return actor
    }
}
