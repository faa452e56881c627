/*
 * Contract for the object that serves the older named bridge methods. The host binds it to a
 * WMWebView, passes method names through setPermissions and registers them with onDestroyBridge.
 * It routes calls through shareWebExecNativeFunc, where true means handled, and forwards activity
 * results to onActivityResultHandled.
 */
package com.renvitec.doctor.mvvm.view.web

import android.content.Intent
import com.renvitec.base.entity.ShareModel
import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.tools.json.model.StandardH5Ret
import com.telnerex.jsbridge.JsCallback

/**
 * Web 容器对旧版具名 JS 方法 (shareWebExecNativeFunc) 的承载者
 */
interface WebBridgeHost {
    fun callHandler(handlerName: String?, standardH5Ret: StandardH5Ret<*>?, callBack: JsCallback?)

    /** 把 setPermissions/setTitle2 收集的方法名注册到 WebView */
    fun onDestroyBridge()

    /** 处理了该方法名时返回 true */
    fun shareWebExecNativeFunc(handlerName: String?, data: String?, result: JsCallback?): Boolean

    fun bindWebView(webView: WMWebView?)

    fun setPermissions(methods: MutableList<String>?)

    fun setTitle2(methodName: String?)

    fun callWeb(handlerName: String?, data: String?, callBack: JsCallback?)

    fun onActivityResultHandled(requestCode: Int, resultCode: Int, data: Intent?)

    fun getShareModel(): ShareModel?
}
