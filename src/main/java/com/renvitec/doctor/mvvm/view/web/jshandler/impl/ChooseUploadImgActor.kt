/*
 * Wires the chooseUploadImg bridge call. init builds a WebPropData with the event name, minimum
 * version 2.48.0 and the OssUploadImgData payload type, then creates an OssUploadImgActor from it.
 * Unlike the navigation providers, it takes no navigation bar. The getters hand back the same
 * WebPropData and handler each time.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebBridgeProvider
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData
import java.lang.reflect.Type

// 用来选择图片上传到Oss
class ChooseUploadImgActor(
        host: WMWebActivity?,
        webView: WMWebView?
) : WebBridgeProvider<String> {

    val eventName: String = "chooseUploadImg"
    val minVersion: String = "2.48.0"
    private lateinit var propData: WebPropData
    private val actor: JsBridgeHandler
    private var host: WMWebActivity? = null
    private var webView: WMWebView? = null

    init {
        this.host = host
        this.webView = webView
        attachBridge(host, webView, eventName, minVersion)
        // The handler receives only the prop data, which carries the host, web view, name, version
        // and type set above.
        actor = OssUploadImgActor(createPageCallback())
    }

    override fun attachBridge(host: WMWebActivity?, webView: WMWebView?, handlerName: String?, minVersion: String?) {
        val type: Type = ChooseUploadImgTypeToken().type
        propData = WebPropData(host, webView, handlerName,minVersion,type)
    }

    override fun createPageCallback(): WebPropData {
        return propData
    }

    override fun createJsBridgeHandler(): JsBridgeHandler {
        return actor
    }


}
