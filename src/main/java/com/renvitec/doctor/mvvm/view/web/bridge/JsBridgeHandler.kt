package com.renvitec.doctor.mvvm.view.web.bridge

import com.renvitec.doctor.mvvm.m.jsbridge.StandardH5V2Ret
import com.telnerex.jsbridge.JsCallback

/**
 * 一个 JS 桥方法的处理者: 页面直接调用走 handleCall, baseNewCmd 转发来的调用走 handleEvent
 */
interface JsBridgeHandler {
    /** 处理页面以 handlerName 发来的调用; 名称不归自己时返回 false */
    fun handleCall(handlerName: String?, data: String?, result: JsCallback?): Boolean

    /** 处理已按 callbackParamType 解析好的参数 */
    fun handleEvent(handlerName: String?, result: JsCallback?, data: Any?): Boolean

    /**
     * The answer goes back through result. Both result and standardH5V2Ret may be null by
     * signature.
     */
    fun sendResponse(result: JsCallback?, standardH5V2Ret: StandardH5V2Ret<*>?)

    /** 把方法名注册到页面的 WebView 上 */
    fun register()
}
