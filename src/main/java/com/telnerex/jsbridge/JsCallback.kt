package com.telnerex.jsbridge

/**
 * 回传给页面 (或页面回传给 App) 的结果
 */
interface JsCallback : com.renvitec.base.web.JsCallback {
    /**
     * data may be null, so implementations must accept a missing result.
     */
    override fun onCallBack(data: String?)
}
