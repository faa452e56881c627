/*
 * Handles the page's logout request. When the call's name matches the configured provider, it
 * checks the session and then either reports that the user is not logged in, or calls
 * BaseApplication.logout and reports success. Each reply carries the provider's minimum version,
 * is serialized to JSON and is delivered through the JsCallback.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.renvitec.base.dao.UserSession
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.mvvm.m.jsbridge.StandardH5V2Ret
import com.renvitec.doctor.mvvm.view.web.BridgeErrorEnum
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData
import com.telnerex.jsbridge.JsCallback

class LogoutHandler (private var propData: WebPropData?): JsBridgeHandler{
    val logTag: String = LogoutHandler::class.java.simpleName

    override fun handleCall(handlerName: String?, data: String?, result: JsCallback?): Boolean {

        XLog2.debugWithTag(
            logTag,
            "我已接受到" + handlerName + " 的请求"
        )

        if (handlerName != null && handlerName == propData?.providerName) {
            // A missing user id or the text "0" counts as not logged in. Logout is then skipped,
            // and the page receives UNLOGIN.
            if (UserSession.userIdText == null || "0" == UserSession.userIdText) {
                sendResponse(
                    result, StandardH5V2Ret<String>(
                        BridgeErrorEnum.UNLOGIN,
                        "请先登录",
                        propData?.supportMinVer
                    )
                )
                return true
            }

            // The success reply is sent only after logout has been called.
            BaseApplication.logout(null, null)
            sendResponse(
                result, StandardH5V2Ret<String>(
                    BridgeErrorEnum.SUCC,
                    "操作成功",
                    propData?.supportMinVer
                )
            )
            return true

        } else {
            // A mismatched name is logged, and the method returns false so the call stays
            // unhandled here.
            XLog2.errorWithTag(
                logTag,
                "$handlerName 跟指定的providerName=${propData?.providerName}不一致，当前类无法处理!"
            )
        }
        return false
    }

    /**
     * Returns true without acting, so data forwarded here by BaseCmdHandler is accepted but gets
     * no reply.
     */
    override fun handleEvent(handlerName: String?, result: JsCallback?, data: Any?): Boolean {
        return true
    }

    override fun sendResponse(
        result: JsCallback?,
        standardH5V2Ret: StandardH5V2Ret<*>?
    ) {
        // A null result object sends the literal "{}". A null callback sends nothing.
        result?.onCallBack(if (standardH5V2Ret == null) "{}" else JsonUtils2.toJson(standardH5V2Ret))
    }

    override fun register() {
        propData?.bridgeView?.registerHandler(propData?.providerName, propData?.activity)
    }
}
