/*
 * Loads a list of patient info for a chat as a suspend function that receives the caller's
 * coroutine scope. invoke prepares a RequestHolder typed to ArrayList<PrivateChatPatientInfo> and
 * wraps the form params and headers. It gives these, with the lce state, the job tracker and the
 * three HTTP hooks, to realCallAndAddToScope. After that call returns, it logs the holder's key
 * and lets DataCallbackUtils dispatch the holder under the httpGet tag. Both the message-aware
 * callback and the plain list callback are optional.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.PrivateChatPatientInfo
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

class GroupChatTXViewModelLoadPatientInfoInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,//http请求执行是否被取消
    private val isHttpError: (result: HttpInfo) -> Boolean,//http错误回调处理
    private val isHttpCallExecuted: (result: HttpInfo) -> Boolean,//http请求执行后的回调处理
    private val onDataBackWithMsg: ((ArrayList<PrivateChatPatientInfo>, String) -> Unit)?,//数据回调（带消息）
    private val onDataBack: ((ArrayList<PrivateChatPatientInfo>) -> Unit)?,//数据回调
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val httpResultData = RequestHolder<ArrayList<PrivateChatPatientInfo>>().apply {
            // An anonymous TypeToken subclass keeps ArrayList<PrivateChatPatientInfo> at runtime;
            // a plain class literal would lose the element type to erasure, and Gson could not
            // build PrivateChatPatientInfo items.
            type = object : TypeToken<ArrayList<PrivateChatPatientInfo>>() {}.type
            callback = { result ->
                val patientInfoList = result as ArrayList<PrivateChatPatientInfo>
            }
        }

        // Params go in as form params and headers pass through unchanged; both may be null.
        val reqParams = RequestParams(formParams = params, headers = headers)
        realCallAndAddToScope(scope, httpResultData, url, 0, jobStore, reqParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)

        // Logging happens only after realCallAndAddToScope returns and uses the holder's key with
        // the httpGetBySuspend tag.
        NetLogger.logMessage(httpResultData.key, true, "httpGetBySuspend")

        //统一处理数据回调
        DataCallbackUtils.dispatchData(
            "httpGet",
            httpResultData,
            onDataBackWithMsg, onDataBack
        )
    }
}
