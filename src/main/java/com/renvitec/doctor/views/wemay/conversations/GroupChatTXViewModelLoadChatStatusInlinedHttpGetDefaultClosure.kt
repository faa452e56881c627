/*
 * Runs one request for chat status data as a suspend function that takes the caller's coroutine
 * scope. invoke creates a RequestHolder typed to ChatStatusInfoData and packs the form params and
 * headers into RequestParams. It passes these, with the lce state, the job tracker and the cancel,
 * error and after-call hooks, to realCallAndAddToScope. Once that call returns, it logs the
 * holder's key and hands the holder to DataCallbackUtils under the httpGet tag, together with both
 * optional data callbacks. The same holder object flows through each of these steps.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.ChatStatusInfoData
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class GroupChatTXViewModelLoadChatStatusInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,//http请求执行是否被取消
    private val isHttpError: (result: HttpInfo) -> Boolean,//http错误回调处理
    private val isHttpCallExecuted: (result: HttpInfo) -> Boolean,//http请求执行后的回调处理
    private val onDataBackWithMsg: ((ChatStatusInfoData, String) -> Unit)?,//数据回调（带消息）
    private val onDataBack: ((ChatStatusInfoData) -> Unit)?,//数据回调
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val httpResultData = RequestHolder<ChatStatusInfoData>().apply {
            // The type set here is what the holder carries as the target for parsing into
            // ChatStatusInfoData.
            type = object : TypeToken<ChatStatusInfoData>() {}.type
            callback = {
                val chatStatusInfo = it as ChatStatusInfoData
            }
        }

        // Params become form params and headers pass through unchanged; either may be null.
        val reqParams = RequestParams(formParams = params, headers = headers)
        realCallAndAddToScope(scope, httpResultData, url, 0, jobStore, reqParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)

        // Runs after realCallAndAddToScope returns, so the log entry comes after the request call
        // for this holder.
        NetLogger.logMessage(httpResultData.key, true, "httpGetBySuspend")

        //统一处理数据回调
        DataCallbackUtils.dispatchData(
            "httpGet", httpResultData,
            onDataBackWithMsg, onDataBack
        )
    }
}
