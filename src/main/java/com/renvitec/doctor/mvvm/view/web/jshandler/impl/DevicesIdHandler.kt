/*
 * Answers a page's request with the stored device id, replying synchronously with a JSON object
 * that holds the single key "deviceId". handleCall and handleEvent run the same logic. Each first
 * checks that the request name matches propData.providerName, and ignores the payload. There is no
 * state, so calls in any order give the same reply for the same stored value.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.renvitec.base.net.AppScope
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.mvvm.m.jsbridge.StandardH5V2Ret
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData
import com.telnerex.jsbridge.BridgeWebView
import com.telnerex.jsbridge.JsCallback
import java.util.HashMap

/**
 * @title 获取设备ID
 */
class DevicesIdHandler(private var propData: WebPropData?) : JsBridgeHandler {

    /**
     * The data argument is never read, so any payload gets the same answer.
     */
    override fun handleCall(handlerName: String?, data: String?, result: JsCallback?): Boolean {
        XLog2.debugWithTag("DevicesIdActor", "我已接受到$handlerName 的请求")
        if (handlerName != null && handlerName == propData?.providerName) {
            // Read fresh on each call under the key "device_id", so a later change to the stored
            // value shows up in the next reply.
            val deviceId = AppScope.getString2("device_id")
            val map = HashMap<String, String?>()
            map["deviceId"] = deviceId
            // The reply is sent before returning true, so the page is answered within this call.
            result?.onCallBack(JsonUtils2.toJson(map))
            return true
        } else {
            XLog2.errorWithTag(
                "FnWiatH5Actor",
                "$handlerName 跟指定的providerName=${propData?.providerName}不一致，当前类无法处理!"
            )
            // False reports that this handler did not take the request. The page's callback is not
            // called.
            return false
        }
    }

    /**
     * Same behaviour as handleCall, for events. The data argument is not inspected.
     */
    override fun handleEvent(handlerName: String?, result: JsCallback?, data: Any?): Boolean {
        if (handlerName != null && handlerName == propData?.providerName) {
            val deviceId = AppScope.getString2("device_id")
            val map = HashMap<String, String?>()
            map["deviceId"] = deviceId
            result?.onCallBack(JsonUtils2.toJson(map))
            return true
        } else {
            XLog2.errorWithTag(
                "FnWiatH5Actor",
                "$handlerName 跟指定的providerName=${propData?.providerName}不一致，当前类无法处理!"
            )
            return false
        }
    }

    /**
     * A null result object is sent as "{}". Anything else is serialized to JSON.
     */
    override fun sendResponse(result: JsCallback?, standardH5V2Ret: StandardH5V2Ret<*>?) {
        result?.onCallBack(if (standardH5V2Ret == null) "{}" else JsonUtils2.toJson(standardH5V2Ret))
    }

    override fun register() {
        propData?.run {
            val webView: BridgeWebView? = bridgeView
            webView?.registerHandler(providerName, activity)
        }
    }

}
