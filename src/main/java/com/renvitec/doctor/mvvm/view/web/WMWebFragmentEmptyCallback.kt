/*
 * Used where a JsCallback is required; onCallBack ignores any data, null included.
 */
package com.renvitec.doctor.mvvm.view.web

import com.telnerex.jsbridge.JsCallback

/**
 * 忽略返回结果的空回调
 */
class WMWebFragmentEmptyCallback internal constructor() : JsCallback {
    override fun onCallBack(data: String?) {}
}
