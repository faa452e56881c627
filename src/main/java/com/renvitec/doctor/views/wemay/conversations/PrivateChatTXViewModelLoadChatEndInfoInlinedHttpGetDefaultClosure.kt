/*
 * Performs a suspend GET for a ChatEndInfo result in the caller's coroutine scope. invoke builds a
 * typed RequestHolder from ChatEndInfoTypeToken and ChatEndInfoCallback. It starts the request
 * through realCallAndAddToScope with the stored URL, form params, headers, JobTracker, LceState
 * and the cancel, error and executed hooks. It then logs the holder key and dispatches through
 * DataCallbackUtils to the ChatEndInfo-typed onDataBack or onDataBackWithMsg.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.renvitec.doctor.models.entity.ChatEndInfo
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
class PrivateChatTXViewModelLoadChatEndInfoInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((ChatEndInfo, String) -> Unit)?,
    private val onDataBack: ((ChatEndInfo) -> Unit)?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val requestHolder = RequestHolder<ChatEndInfo>().apply {
            // Gives the parser the runtime type ChatEndInfo.
            type = ChatEndInfoTypeToken().type
            // This callback accepts a null payload but throws on any other type.
            callback = ChatEndInfoCallback()
        }
        // The holder object passed here is the same one that is logged and dispatched below.
        realCallAndAddToScope(scope, requestHolder, url, 0, jobStore, RequestParams(formParams = params, headers = headers), lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(requestHolder.key,true,"httpGetBySuspend")

        // Dispatch comes last, so it sees the holder only after realCallAndAddToScope has
        // returned.
        DataCallbackUtils.dispatchData("httpGet",requestHolder,onDataBackWithMsg = onDataBackWithMsg,onDataBack = onDataBack)
    }
}
