/*
 * Routes one bridge command from the web page to another registered provider, which is named
 * inside the command's own payload. handleCall accepts only calls whose name equals propData's
 * provider name and parses the JSON payload into CmdInputParamData. It then looks up the inner
 * handlerName in the host activity's ProviderRegistry. From there it forwards the converted data
 * to that provider's handleEvent, hands it to the page through dispatchToPage, or answers with an
 * error result. Every reply is sent as JSON through sendResponse, and register binds the provider
 * name to the bridge view.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.google.gson.reflect.TypeToken
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.mvvm.m.jsbridge.CmdInputParamData
import com.renvitec.doctor.mvvm.m.jsbridge.StandardH5V2Ret
import com.renvitec.doctor.mvvm.view.web.BridgeErrorEnum
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.ProviderRegistry
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData
import com.telnerex.jsbridge.JsCallback

class BaseCmdHandler (private var propData: WebPropData?): JsBridgeHandler{
    val logTag: String = BaseCmdHandler::class.java.simpleName
    var host: WMWebActivity? = propData?.activity

    override fun handleCall(handlerName: String?, data: String?, result: JsCallback?): Boolean {

        // Calls for any other name are only logged and return false, so another handler can take
        // them. Every matched call returns true, even on paths that send no reply.
        if (handlerName != null && handlerName == propData?.providerName) {

            val myPageRegCenter: ProviderRegistry? =  host?.getPageRegCenter()
            // Without a registry the call counts as handled, but the page's callback is never
            // invoked.
            if (myPageRegCenter == null) {
                XLog2.errorWithTag(
                    logTag,
                    " myPageRegCenter is null"
                )
                return true
            }

            val mSupportMinVer: String? = propData?.supportMinVer
            // A null payload is parsed as an empty JSON object instead of failing.
            val inputParamData: CmdInputParamData = JsonUtils2.toObj(
                data
                    ?: "{}", object : TypeToken<CmdInputParamData>() {}.type
            )

            val subHandlerName = inputParamData.handlerName

            // A missing or empty inner name is answered with ARGUMENTS_ERROR before any lookup.
            if (subHandlerName.isNullOrEmpty()) {
                //请求的参数错误
                sendResponse(
                    result, StandardH5V2Ret<String>(
                        BridgeErrorEnum.ARGUMENTS_ERROR,
                        "",
                        mSupportMinVer
                    )
                )
                return true
            }

            XLog2.debugWithTag(logTag, "subJsonStr==>${inputParamData.data}")

            // A name the registry does not know is answered with HANDLER_NAME_UNDEFINED.
            if (subHandlerName != null && myPageRegCenter.hasProvider(subHandlerName)) {
                val subHandler: JsBridgeHandler? =
                    myPageRegCenter.getProvider(subHandlerName)
                // A name that is registered without a handler object is passed to the page, with
                // its data as JSON text. NATIVE_INNER_ERROR is sent only when propData has no
                // activity.
                if (subHandler == null) {

                    //无对应的处理者时交由页面处理
                    val activity = propData?.activity
                    if (activity != null) {
                        activity.dispatchToPage(subHandlerName, inputParamData.data?.toString(), result)
                        return true
                    }
                    sendResponse(
                        result, StandardH5V2Ret<String>(
                            BridgeErrorEnum.NATIVE_INNER_ERROR,
                            "host 对应的页面对象错误!",
                            mSupportMinVer
                        )
                    )
                    return true
                } else {
                    // Forwarding back to this same handler is refused with NATIVE_INNER_ERROR,
                    // since its handleEvent does nothing.
                    if (subHandler == this) {
                        sendResponse(
                            result, StandardH5V2Ret<String>(
                                BridgeErrorEnum.NATIVE_INNER_ERROR,
                                "$handlerName 方法不支持递归调用!",
                                mSupportMinVer
                            )
                        )
                        return true
                    }
                    // Without property data for the target, the call ends with no reply, because
                    // the parameter type to convert to is unknown.
                    val subPropData = myPageRegCenter.getPropData(subHandlerName) ?: return true
                    val subData = inputParamData.data
                    var subParam: Any? = null
                    try {
                        // A primitive carries the payload as text that is parsed again. For
                        // example, the string "{\"id\":1}" is read as text and then converted,
                        // while the object {"id":1} is converted directly, and both end up as the
                        // same target type.
                        subParam = if (subData != null && subData.isJsonPrimitive) {
                            JsonUtils2.toObj(subData.asString, subPropData.callbackParamType)
                        } else {
                            JsonUtils2.elementToObj(subData, subPropData.callbackParamType)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    subHandler.handleEvent(
                        subHandlerName,
                        result,
                        subParam
                    )
                    return true
                }
            } else {
                sendResponse(
                    result, StandardH5V2Ret<String>(
                        BridgeErrorEnum.HANDLER_NAME_UNDEFINED,
                        "",
                        mSupportMinVer
                    )
                )
                return true
            }
        } else {
            XLog2.errorWithTag(
                logTag,
                "$handlerName 跟 ${propData?.providerName}不一致，不属于我的责任范围内事务!"
            )
        }
        return false
    }

    /**
     * Always false: this handler works only through handleCall and does nothing as a forwarding
     * target.
     */
    override fun handleEvent(handlerName: String?, result: JsCallback?, data: Any?): Boolean {
        return false
    }

    override fun sendResponse(
        result: JsCallback?,
        standardH5V2Ret: StandardH5V2Ret<*>?
    ) {
        // A null result object sends the literal "{}". A null callback means nothing is sent at
        // all.
        result?.onCallBack(if (standardH5V2Ret == null) "{}" else JsonUtils2.toJson(standardH5V2Ret))
    }

    override fun register() {
        propData?.bridgeView?.registerHandler(propData?.providerName, propData?.activity)
    }
}
