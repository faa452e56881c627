/*
 * Answers a page call whose name matches the provider name in propData. It calls the page's
 * "fnWaitNativeCall" handler with an empty JSON object, then replies to the caller through
 * sendResponse. register binds that name on the bridge view.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.mvvm.m.jsbridge.StandardH5V2Ret
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData
import com.telnerex.jsbridge.JsCallback

/**
 * 该处理方法名:fnWaitH5Call 等待HTML处理事件
 */
class WaitH5CallActor(propData: WebPropData?) : JsBridgeHandler {

    val tag = WaitH5CallActor::class.java.simpleName
    private var propData: WebPropData? = null

    init {
        this.propData = propData
    }

    override fun handleCall(
        functionName: String?,
        data: String?,
        result: JsCallback?
    ): Boolean {
        XLog2.debugWithTag(tag, "我已接受到${functionName} 的请求")
        // A null name, a null propData or a different name falls through to the error log and
        // returns false.
        if (functionName != null && functionName == propData?.providerName) { //注册该处理器，有请求过来验证处理器名称
            // The reply below is sent at once without waiting for this callback, which only logs
            // the page's answer.
            propData?.bridgeView?.callHandler("fnWaitNativeCall","{}", object : JsCallback {
                override fun onCallBack(data: String?) {
                    XLog2.infoWithTag(tag, "callHandler()已执行，data==${data}")
                }
            })
            // The reply carries 0, an empty string, a done message and the provider's minimum
            // version, and is turned into JSON by sendResponse.
            sendResponse(
                result,
                StandardH5V2Ret(0, "", "执行完毕", propData?.supportMinVer)
            )
            return true
        }
        //提供处理器不匹配请求处理器名称
        XLog2.errorWithTag(
            tag,
            "${functionName} 跟指定的providerName=${propData?.providerName}不一致，当前类无法处理!"
        )
        return false
    }

    /**
     * @param result    处理完业务结果后异步回调给web页面的结果
     * @param baseRet   处理完业务结果后异步回调给web页面的业务封装对象
     */
    override fun sendResponse(result: JsCallback?, baseRet: StandardH5V2Ret<*>?) {
        // A null baseRet sends "{}", and a null result sends nothing.
        result?.onCallBack(
            if (baseRet == null) "{}"
            else JsonUtils2.toJson(baseRet)
        )
    }

    /**
     * 注册指定名称的事件处理器
     */
    override fun register() {
        // Does nothing when propData or its bridge view is null.
        propData?.apply {
            bridgeView?.registerHandler(providerName, activity)
        }
    }

    override fun handleEvent(eventName: String?, result: JsCallback?, data: Any?): Boolean {
        return true
    }


}
