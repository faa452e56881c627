/*
 * Removes the custom centre view from the navigation bar when the page asks. handleCall logs and
 * forwards to handleEvent with an empty map, so page data is never read. handleEvent checks the
 * name against propData's providerName, then updates the bar, notifies the optional
 * ToolbarListener and replies with a success JSON result. A name mismatch is logged and returns
 * false. register binds providerName to the bridge view.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.XLog2
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.mvvm.m.jsbridge.StandardH5V2Ret
import com.renvitec.doctor.mvvm.view.web.BridgeErrorEnum
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData
import com.telnerex.jsbridge.JsCallback

/**
 * <p/>
 * 动态删除web中的导航栏中间标题视图
 *
 *
 */
class NavTitleRemoveHandler(
    private var propData: WebPropData?,
    private var topBar: TopNavigation?,
    private var listener: ToolbarListener?
) : JsBridgeHandler {

    val tag: String = NavTitleRemoveHandler::class.java.simpleName

    override fun handleCall(handlerName: String?, data: String?, result: JsCallback?): Boolean {
        XLog2.debugWithTag(tag, "我已接受到$handlerName 的请求")
        return handleEvent(handlerName, result, emptyMap<String, Any>())
    }

    override fun handleEvent(handlerName: String?, result: JsCallback?, data: Any?): Boolean {
        if (handlerName != null && handlerName == propData?.providerName) {
            // Both bar calls are skipped when topBar is null, yet the listener and the success
            // reply still run.
            topBar?.removeCustomView(false)
            topBar?.setNavTitleHidden(false)
            listener?.onTitleRemoved()
            XLog2.debugWithTag(tag, "toolBar remove title view called !!")
            sendResponse(result, StandardH5V2Ret(BridgeErrorEnum.SUCC, "执行完毕", propData?.supportMinVer))
            return true
        }
        XLog2.errorWithTag(tag, "$handlerName 跟指定的providerName=${propData?.providerName}不一致，当前类无法处理!")
        return false
    }

    override fun sendResponse(result: JsCallback?, standardH5V2Ret: StandardH5V2Ret<*>?) {
        // A null return object is sent as the text {}.
        result?.onCallBack(if (standardH5V2Ret == null) "{}" else JsonUtils2.toJson(standardH5V2Ret))
    }

    // 回调方法
    interface ToolbarListener {
        /**
         * Called after the bar calls and before the reply is sent.
         */
        fun onTitleRemoved()
    }

    override fun register() {
        propData?.let {
            it.bridgeView?.apply {
                registerHandler(it.providerName, it.activity)
            }
        }
    }
}
