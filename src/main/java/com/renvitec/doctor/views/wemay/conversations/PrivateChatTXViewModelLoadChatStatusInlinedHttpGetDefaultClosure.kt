/*
 * Issues a suspend GET whose result is a ChatStatusInfoData, inside the scope handed to invoke. A
 * RequestHolder carries the type from ChatStatusTypeToken and a ChatStatusCallback.
 * realCallAndAddToScope receives that holder along with the URL, params as form fields, headers,
 * job tracker, load state and hooks. The key is logged, and DataCallbackUtils.dispatchData then
 * serves the typed data hooks from that same holder.
 */
package com.renvitec.doctor.views.wemay.conversations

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

/**
 *
 *使用suspend 方式请求数据
 *
 *
 */
class PrivateChatTXViewModelLoadChatStatusInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((ChatStatusInfoData, String) -> Unit)?,
    private val onDataBack: ((ChatStatusInfoData) -> Unit)?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val requestHolder = RequestHolder<ChatStatusInfoData>().apply {
            // Runtime type used to parse the response as ChatStatusInfoData.
            type = ChatStatusTypeToken().type
            // Unlike ChatEndInfoCallback, this cast is non-null, so a null payload makes it throw.
            callback = ChatStatusCallback()
        }
        // Nullable params, headers and hooks are forwarded unchanged; the scope comes from the
        // caller of invoke.
        realCallAndAddToScope(scope, requestHolder, url, 0, jobStore, RequestParams(formParams = params, headers = headers), lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(requestHolder.key,true,"httpGetBySuspend")

        // Reads the same holder after the call; onDataBackWithMsg also receives a String alongside
        // the data.
        DataCallbackUtils.dispatchData("httpGet",requestHolder,onDataBackWithMsg = onDataBackWithMsg,onDataBack = onDataBack)
    }
}
