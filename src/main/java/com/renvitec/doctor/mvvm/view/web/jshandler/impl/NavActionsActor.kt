/*
 * Adds right-side navigation buttons from the page. handleCall accepts only calls whose name
 * equals propData's providerName, decodes the data as a list of navigation actions, passes them to
 * NavActionsUtils for the top bar and replies with a JSON success result carrying the supported
 * minimum version. Any other name is logged and returns false. register binds providerName to the
 * bridge view, and handleEvent does nothing.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.renvitec.base.entity.JsBridgeInfo
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.XLog2
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.mvvm.m.jsbridge.StandardH5V2Ret
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData
import com.renvitec.doctor.utils.nav.NavActionsUtils
import com.telnerex.jsbridge.JsCallback

//用来根据H5传来的json配置添加导航栏右侧的多个按钮
class NavActionsActor(private var propData: WebPropData?, private var topBar: TopNavigation?) : JsBridgeHandler {
    override fun handleCall(handlerName: String?, data: String?, result: JsCallback?): Boolean {
        // If propData is null, the right side is null, so every non-null name is refused.
        if (handlerName != null && handlerName == propData?.providerName) {
            val navs: MutableList<JsBridgeInfo.Nav.Action> = JsonUtils2.fromJson(
                data,
                NavActionsTypeToken().type
            )
            NavActionsUtils.addActions(topBar, navs)
            sendResponse(
                result, StandardH5V2Ret(
                    0, "", "执行完毕",
                    propData?.supportMinVer
                )
            )
            return true
        } else {
            XLog2.errorWithTag(
                "FnWiatH5Actor", "$handlerName 跟" + propData?.providerName
                        + "不一致,我无法处理!"
            )
        }
        return false
    }

    override fun handleEvent(handlerName: String?, result: JsCallback?, data: Any?): Boolean {
        return true
    }

    override fun sendResponse(result: JsCallback?, standardH5V2Ret: StandardH5V2Ret<*>?) {
        // A null return object is sent as the text {}.
        result?.onCallBack(if (standardH5V2Ret == null) "{}" else JsonUtils2.toJson(standardH5V2Ret))
    }

    override fun register() {
        propData?.let {
            it.bridgeView?.apply {
                registerHandler(it.providerName, it.activity)
            }
        }
    }
}
