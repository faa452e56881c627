package com.telnerex.jsbridge

/**
 * 处理页面以 handlerName 调用的 App 方法; 结果经 function 回传给页面
 */
interface BridgeHandler {
    /**
     * handlerName is null or empty when the call is routed to the default handler. Replies to a
     * message without a callbackId are dropped.
     */
    fun handler(handlerName: String?, data: String?, function: JsCallback?)
}
