/*
 * Exposes a JavaScript-callable call method that passes its string argument to the JsCallback, if
 * one was given.
 */
package com.renvitec.base.web

import android.webkit.JavascriptInterface

class AndroidInterface(
    private val callBackFunction: JsCallback?
) {

    @JavascriptInterface
    fun call(data: String?) {
        if (callBackFunction != null) {
            callBackFunction.onCallBack(data)
        }
    }
}
