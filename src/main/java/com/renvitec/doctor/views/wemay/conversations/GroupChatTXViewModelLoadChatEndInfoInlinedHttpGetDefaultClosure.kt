/*
 * Runs one request for chat end info as a suspend function that receives the caller's coroutine
 * scope. invoke builds a RequestHolder typed to ChatEndInfo and wraps the form params and headers.
 * It hands these, with the lce state, the job tracker and the three HTTP hooks, to
 * realCallAndAddToScope. Afterwards it logs under the holder's key and passes the holder to
 * DataCallbackUtils. DataCallbackUtils receives both the message-aware callback and the plain data
 * callback, either of which may be null. These steps run in order within a single invoke.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.renvitec.doctor.models.entity.ChatEndInfo
import com.google.gson.reflect.TypeToken
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class GroupChatTXViewModelLoadChatEndInfoInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,//http请求执行是否被取消
    private val isHttpError: (result: HttpInfo) -> Boolean,//http错误回调处理
    private val isHttpCallExecuted: (result: HttpInfo) -> Boolean,//http请求执行后的回调处理
    private val onDataBackWithMsg: ((ChatEndInfo, String) -> Unit)?,//数据回调（带消息）
    private val onDataBack: ((ChatEndInfo) -> Unit)?,//数据回调
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val httpResultData = RequestHolder<ChatEndInfo>().apply {
            // The type set here is what the holder carries as the parse target for the ChatEndInfo
            // response.
            type = object : TypeToken<ChatEndInfo>() {}.type
            callback = {
                val chatEndInfo = it as ChatEndInfo?
            }
        }

        // Params are passed as form params and headers go through unchanged; both may be null.
        val reqParams = RequestParams(formParams = params, headers = headers)
        realCallAndAddToScope(scope, httpResultData, url, 0, jobStore, reqParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)

        // Runs only after realCallAndAddToScope returns, logging under the holder's key with the
        // httpGetBySuspend tag.
        NetLogger.logMessage(httpResultData.key, true, "httpGetBySuspend")

        //统一处理数据回调
        DataCallbackUtils.dispatchData(
            "httpGet", httpResultData,
            onDataBackWithMsg, onDataBack
        )
    }
}
