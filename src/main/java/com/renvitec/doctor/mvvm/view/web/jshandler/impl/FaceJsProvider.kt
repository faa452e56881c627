/*
 * Builds the face recognition bridge for a web activity and its web view, using the call name
 * invokeFaceRecognition and minimum version 2.50.0. The init block must run attachBridge before
 * creating FaceJsHandler. createPageCallback returns the lateinit mData that attachBridge fills,
 * so reversing the order would throw on access.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.doctor.mvvm.m.jsbridge.BdFaceData
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebBridgeProvider
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData

/**
 * 人脸验证
 */
class FaceJsProvider(private var host: WMWebActivity?, private var webView: WMWebView?) : WebBridgeProvider<String> {
    val handlerName: String = "invokeFaceRecognition"    // 默认消息处理为人脸识别
    val minVersion: String = "2.50.0"
    private lateinit var mData: WebPropData
    private var bridgeHandler: JsBridgeHandler

    init {
        attachBridge(host, webView, handlerName, minVersion)
        bridgeHandler = FaceJsHandler(createPageCallback())
    }

    override fun attachBridge(
        host: WMWebActivity?,
        webView: WMWebView?,
        handlerName: String?,
        minVersion: String?
    ) {
        // The Gson type describes a map from string keys to BdFaceData and is stored in
        // WebPropData with the other properties.
        val type = object : TypeToken<Map<String, BdFaceData>>() {}.type
        mData = WebPropData(host, webView, handlerName, minVersion, type)
    }

    override fun createPageCallback(): WebPropData {
        return mData
    }

    override fun createJsBridgeHandler(): JsBridgeHandler {
        return bridgeHandler
    }

}
