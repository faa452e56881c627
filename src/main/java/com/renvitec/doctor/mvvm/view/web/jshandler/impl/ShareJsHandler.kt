/*
 * Receives share requests from a web page, adjusts the share style flags, starts native sharing on
 * the requested platforms and later reports the result to the page. handleCall parses the JSON
 * into MultiShareParams for handleEvent, which checks the name and type, runs handleShareData and
 * stores the page's callback under shareShowBroad. notifyShareResult answers that callback
 * directly while callbackReady is true. Otherwise the result waits in pendingResult until
 * onPageStarted sets the flag and flushes it. One ShareHandler is created lazily and reused, with
 * its model replaced on each request.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.renvitec.base.entity.JsBridgeInfo.Func.MultiShareParams
import com.renvitec.base.entity.ShareModel
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.XLog2
import com.renvitec.tools.json.model.StandardH5Ret
import com.renvitec.doctor.mvvm.m.jsbridge.StandardH5V2Ret
import com.renvitec.doctor.mvvm.view.web.BridgeErrorEnum
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebPageCallback
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData
import com.renvitec.doctor.third.share.ShareHandler
import com.renvitec.doctor.third.share.impl.RealShareDelegateImpl
import com.telnerex.jsbridge.JsCallback

/**
 * 分享功能的JS桥接
 */

class ShareJsHandler(private var propData: WebPropData?) : JsBridgeHandler, WebPageCallback {

    val tag: String = ShareJsHandler::class.java.simpleName

    /**
     * JS callbacks by call name; only the shareShowBroad key is written and read, and onPageError
     * empties the map.
     */
    private var callbacks = HashMap<String, JsCallback?>(4)
    private var shareHelper: ShareHandler? = null
    /**
     * Only one result is buffered; a second result arriving while callbackReady is false
     * overwrites the first.
     */
    private var pendingResult: StandardH5Ret<String>? = null
    private var callbackReady: Boolean = false
    val shareModel: ShareModel?
        get() = shareHelper?.shareModel

    private fun getShareImpl(): RealShareDelegateImpl? {
        return shareHelper?.delegate as RealShareDelegateImpl?
    }

    /**
     * 收到分享消息，预处理数据后按平台发起分享
     *
     * @param data MultiShareParams
     */
    private fun handleShareData(data: MultiShareParams) {
        try {
            // 数据校验预处理，校正协议类型等
            // 若带有 corecipeId，则按照样式 3 处理；若无，按照原有样式走
            if (!data.data?.corecipeId.isNullOrEmpty()) {
                data.data?.share2PatientStyle = "3"
            }
            // 样式 2 不弹 IM 对话框
            if (data.data?.share2PatientStyle == "2") {
                data.data?.show2IMDialog = false
            }
            // 样式 4 时，根据 shareFollowing 决定是否弹 IM 对话框
            if (data.data?.share2PatientStyle == "4") {
                // Style 4 shows the IM dialog only when shareFollowing is exactly "1"; any other
                // value, null included, sets it to false.
                data.data?.show2IMDialog = data.data?.shareFollowing == "1"
            }
            XLog2.debugWithTag(tag, "data.data.share2PatientStyle = ${data.data?.share2PatientStyle}; show2IMDialog= ${data.data?.show2IMDialog}")

            // The cast throws when the activity is null or not a WMWebActivity; the catch below
            // only logs it, so this path sends the page no response.
            val shareHandler = ensureShareHelper(propData?.activity as WMWebActivity, data.data)
            // 设置回调处理
            shareHandler?.setListener(propData?.activity)?.shareByPlatforms(data.platform)

        } catch (exp: Exception) {
            XLog2.error(exp.message)
        }
    }

    /**
     * 确保分享助手是可用的，必要的初始化工作
     */
    private fun ensureShareHelper(act: WMWebActivity, model: ShareModel): ShareHandler? {
        // Later requests reuse the first helper, built with the first activity, and only swap in
        // the new model.
        if (null == shareHelper) {
            shareHelper = ShareHandler(act, model)
        }

        shareHelper?.shareModel = model
        return shareHelper
    }


    override fun register() {
        propData?.apply {
            bridgeView?.registerHandler(providerName, activity)
        }
    }

    /* WebPageCallback 接口实现 */
    override fun onPageStarted() {
        callbackReady = true
        pendingResult?.let {
            // 回调可用后，立即发送之前缓存的结果
            XLog2.debugWithTag(tag, "开始执行回调通知H5")
            if (callbacks["shareShowBroad"] != null) {
                callbacks["shareShowBroad"]?.onCallBack(JsonUtils2.toJson(pendingResult))
            }
            // pendingResult is cleared even when no callback is stored, and in that case the
            // result is dropped.
            pendingResult = null
        }
        getShareImpl()
    }

    override fun onPageFinished() {
        // Once the page finishes loading, results are buffered until the next onPageStarted.
        callbackReady = false
    }

    override fun onPageError() {
        callbacks.clear()
    }

    override fun sendResponse(result: JsCallback?, standardH5V2Ret: StandardH5V2Ret<*>?) {
        result?.onCallBack(if (standardH5V2Ret == null) "{}" else JsonUtils2.toJson(standardH5V2Ret))
    }

    override fun handleEvent(handlerName: String?, result: JsCallback?, data: Any?): Boolean {
        if (handlerName == null || handlerName != propData?.providerName) {

            XLog2.errorWithTag(tag, "$handlerName 跟指定的providerName=${propData?.providerName}不一致，当前类无法处理!")
            return false
        }

        // Null data, or data of another type, is answered with ARGUMENTS_ERROR and still reported
        // as handled.
        if (null == data || data !is MultiShareParams) {
            sendResponse(result, StandardH5V2Ret<String>(
                BridgeErrorEnum.ARGUMENTS_ERROR,
                "参数缺失",
                propData?.supportMinVer
            ))
            return true
        }

        handleShareData(data)
        // The callback is stored after sharing starts and replaces any earlier one, so only the
        // latest request receives notifyShareResult.
        callbacks["shareShowBroad"] = result

        return true
    }

    override fun handleCall(handlerName: String?, data: String?, result: JsCallback?): Boolean {
        // 接收Js的消息
        XLog2.debugWithTag(tag, "我已接受到$handlerName 的请求")
        val callParams = JsonUtils2.fromJson(data, MultiShareParams::class.java)
        return handleEvent(handlerName, result, callParams)
    }

    fun notifyShareResult(code: Int, data: String?, message: String) {
        XLog2.debugWithTag(tag, "notifyShareResult called")

        // Builds a StandardH5Ret and serializes it with JsonUtils2 directly, since sendResponse
        // accepts only StandardH5V2Ret.
        val result = StandardH5Ret<String>()
        result.code = code
        result.message = message

        result.data = data

        if (callbackReady) {
            XLog2.debugWithTag(tag, "开始执行回调通知H5")
            if (callbacks["shareShowBroad"] != null) {
                callbacks["shareShowBroad"]?.onCallBack(JsonUtils2.toJson(result))
            }
        } else {
            pendingResult = result
        }
    }

}
