/*
 * Wires the addNavRightEvent bridge call. init builds a WebPropData with the event name, minimum
 * version 2.48.0 and a map payload type, then gives it and the top bar to a NavActionsActor. Both
 * provider getters return those single instances built in init.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebBridgeProvider
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData
import java.lang.reflect.Type

class AddNavRightActor(
        host: WMWebActivity?,
        webView: WMWebView?,
        topBar: TopNavigation?
) : WebBridgeProvider<String> {

    val eventName: String = "addNavRightEvent"
    val minVersion: String = "2.48.0"
    private lateinit var propData: WebPropData
    private val actor: JsBridgeHandler
    private var host: WMWebActivity? = null
    private var webView: WMWebView? = null

    init {
        this.host = host
        this.webView = webView
        attachBridge(host, webView, eventName, minVersion)
        // NavActionsActor decodes the page data with its own action-list type token, not with the
        // map type set in attachBridge.
        actor = NavActionsActor(createPageCallback(), topBar)
    }

    override fun attachBridge(host: WMWebActivity?, webView: WMWebView?, handlerName: String?, minVersion: String?) {
        val type: Type = AddNavRightTypeToken().type
        propData = WebPropData(host, webView, handlerName, minVersion, type)
    }

    override fun createPageCallback(): WebPropData {
        return propData
    }

    override fun createJsBridgeHandler(): JsBridgeHandler {
        return actor
    }


}
