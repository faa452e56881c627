/*
 * Wires the addNavCenterEvent bridge call. The constructor keeps the host and web view, then
 * builds one WebPropData holding the event name, minimum version 2.46.0 and the NavMenuConfigData
 * payload type. It hands that WebPropData, with the navigation bar, to a TopMenusHandler.
 * createPageCallback and createJsBridgeHandler then return those same two objects on every call,
 * so all callers share one prop set and one handler.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.mvvm.v.web.jshandler.impl.TopMenusHandler
import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebBridgeProvider
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData
import java.lang.reflect.Type

/**
 * 提供addNavCenterEvent桥接事件，由TopMenusHandler处理导航栏中间区域
 */
class AddNavCenterActor(
    host: WMWebActivity?,
    webView: WMWebView?, navBar: TopNavigation?
) : WebBridgeProvider<String> {
    /**
     * Stored in WebPropData as the bridge name this provider answers to.
     */
    val eventName: String = "addNavCenterEvent"
    val minVersion: String = "2.46.0"
    private lateinit var propData: WebPropData
    private val actor: JsBridgeHandler
    private var host: WMWebActivity? = null
    private var webView: WMWebView? = null

    /**
     * Order matters: propData is set by attachBridge and then passed to TopMenusHandler; swapping
     * the steps would read an uninitialised lateinit.
     */
    init {
        this.host = host
        this.webView = webView
        attachBridge(host, webView, eventName, minVersion)
        actor = TopMenusHandler(createPageCallback(), navBar)
    }

    override fun attachBridge(host: WMWebActivity?, webView: WMWebView?, handlerName: String?, minVersion: String?) {
        val type: Type = AddNavCenterTypeToken().type
        propData = WebPropData(host, webView, handlerName, minVersion, type)
    }

    override fun createPageCallback(): WebPropData {
        return propData
    }

    override fun createJsBridgeHandler(): JsBridgeHandler {
        // Returns the handler built in init; nothing is created here.
        return actor
    }
}
