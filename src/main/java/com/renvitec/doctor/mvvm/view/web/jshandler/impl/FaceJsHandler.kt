/*
 * Bridges a web page's face recognition request to a native screen and reports the outcome back to
 * the page. handleCall checks the call name against the provider name, parses the JSON into
 * BdFaceData, keeps the page's JsCallback and starts FaceAgreementActivity for a result.
 * onActivityResult later answers that kept callback with the score and message, or with an error
 * code. The callback field is the only state linking the two steps, so a second call before a
 * result arrives replaces the first caller's callback.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import android.app.Activity
import android.content.Intent
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.mvvm.m.jsbridge.BdFaceData
import com.renvitec.doctor.mvvm.m.jsbridge.StandardH5V2Ret
import com.renvitec.doctor.mvvm.view.web.BridgeErrorEnum
import com.renvitec.doctor.mvvm.view.web.bridge.ActivityResultListener
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData
import com.renvitec.doctor.third.bdface.FaceAgreementActivity
import com.renvitec.doctor.third.bdface.WmFaceLivenessActivity
import com.telnerex.jsbridge.JsCallback

/**
 * 人脸识别的JS桥接
 */

class FaceJsHandler(private var propData: WebPropData?) : JsBridgeHandler, ActivityResultListener {
    val tag: String = FaceJsHandler::class.java.simpleName
    /**
     * Request code passed to startActivityForResult; onActivityResult ignores any result carrying
     * a different code.
     */
    val requestCode = 511

    /**
     * JS callback of the latest accepted call, kept until the activity result comes back; it is
     * not cleared after answering.
     */
    private var callback: JsCallback? = null

    /**
     * Registers under the provider name with the host activity; nothing happens when propData or
     * its bridgeView is null.
     */
    override fun register() {
        propData?.apply {
            bridgeView?.registerHandler(providerName, activity)
        }
    }

    override fun sendResponse(result: JsCallback?, standardH5V2Ret: StandardH5V2Ret<*>?) {
        // A null payload is sent as the empty JSON object {} instead of being serialized.
        result?.onCallBack(if (standardH5V2Ret == null) "{}" else JsonUtils2.toJson(standardH5V2Ret))
    }

    override fun handleEvent(handlerName: String?, result: JsCallback?, data: Any?): Boolean {
        return true
    }

    private fun launchFaceActivity(args: BdFaceData) {
        val intent = Intent(propData?.activity, FaceAgreementActivity::class.java)
        intent.putExtra(WmFaceLivenessActivity.KEY_USER_NAME, args.name)
        intent.putExtra(WmFaceLivenessActivity.KEY_ID_CARD, args.idNumber)
        // When the activity is null no screen starts, so the kept callback gets no answer.
        propData?.activity?.apply {
            startActivityForResult(intent, requestCode)
        }
    }

    override fun handleCall(handlerName: String?, data: String?, result: JsCallback?): Boolean {
        // 接收Js的消息
        XLog2.debugWithTag(tag, "我已接受到$handlerName 的请求")

        if (handlerName != null && handlerName == propData?.providerName) {
            val params: BdFaceData? = JsonUtils2.fromJson(data, BdFaceData::class.java)
            // A null parse result is answered at once with ARGUMENTS_ERROR, and the call still
            // counts as handled.
            if (params == null) {
                //错误的参数
                sendResponse(result, StandardH5V2Ret<String>(
                    BridgeErrorEnum.ARGUMENTS_ERROR,
                    "参数错误",
                    propData?.supportMinVer
                ))
                return true
            } else {
                callback = result
                launchFaceActivity(params)
                return true
            }

        }

        // Any other name, including null, is logged and rejected with false.
        XLog2.errorWithTag(tag, "$handlerName 跟指定的providerName=${propData?.providerName}不一致，当前类无法处理!")
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != this.requestCode) return

        // Success needs both RESULT_OK and a non-null intent; a missing score extra is reported as
        // "0".
        if (resultCode == Activity.RESULT_OK && data != null) {
            val score = data.getStringExtra("score")
            val msg = data.getStringExtra("msg")
            XLog2.debugWithTag(tag, "识别得分：$score")

            if (callback != null) {
                sendResponse(callback, StandardH5V2Ret<String>(
                    BridgeErrorEnum.SUCC.code,
                    score ?: "0",
                    msg,
                    propData?.supportMinVer
                ))
            }

        } else {

            // Any other outcome, including RESULT_OK without data, is reported as
            // NATIVE_INNER_ERROR with score "0.0" and a message that the user cancelled
            // verification.
            if (callback != null) {
                sendResponse(callback, StandardH5V2Ret<String>(
                    BridgeErrorEnum.NATIVE_INNER_ERROR.code,
                    "0.0",
                    "用户取消认证",
                    propData?.supportMinVer
                ))
            }
        }
    }


}
