/*
 * Wires the delNavCenterEvent bridge call. init builds a WebPropData with the event name, minimum
 * version 2.48.0 and a string-map payload type. It then creates a NavTitleRemoveHandler with that
 * WebPropData, the navigation bar and an optional title-removed listener. The getters return those
 * instances, built once in init.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebBridgeProvider
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData
import java.lang.reflect.Type

class DelNavCenterActor(
        host: WMWebActivity?,
        webView: WMWebView?,
        navBar: TopNavigation?,
        listener: NavTitleRemoveHandler.ToolbarListener?
) : WebBridgeProvider<String> {

    val eventName: String = "delNavCenterEvent"
    val minVersion: String = "2.48.0"
    private lateinit var propData: WebPropData
    private val actor: JsBridgeHandler
    private var host: WMWebActivity? = null
    private var webView: WMWebView? = null

    init {
        this.host = host
        this.webView = webView
        attachBridge(host, webView, eventName, minVersion)
        // NavTitleRemoveHandler ignores the page data and always acts on an empty map, so the
        // string-map type here does not shape its behaviour.
        actor = NavTitleRemoveHandler(createPageCallback(), navBar, listener)
    }

    override fun attachBridge(host: WMWebActivity?, webView: WMWebView?, handlerName: String?, minVersion: String?) {
        val type: Type = DelNavCenterTypeToken().type
        propData = WebPropData(host, webView, handlerName, minVersion, type)
    }

    override fun createPageCallback(): WebPropData {
        return propData
    }

    override fun createJsBridgeHandler(): JsBridgeHandler {
        return actor
    }
}
