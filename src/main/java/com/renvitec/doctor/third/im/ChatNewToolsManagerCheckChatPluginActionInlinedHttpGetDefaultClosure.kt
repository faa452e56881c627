/*
 * Runs a GET request for plugin action info inside a coroutine scope and passes the parsed
 * ChatPluginActionInfo to whichever result callbacks were supplied. A RequestHolder gets a Gson
 * type token and a casting callback. It is then passed to realCallAndAddToScope with the request
 * parameters and hooks. Afterwards it is logged and dispatched through DataCallbackUtils.
 */
package com.renvitec.doctor.third.im

import com.renvitec.doctor.models.entity.ChatPluginActionInfo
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
 * 查询插件动作信息的 GET 请求
 */
class ChatNewToolsManagerCheckChatPluginActionInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState?,
    private val isHttpExecutedCanceled: (() -> Boolean)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((ChatPluginActionInfo, String?) -> Unit)?,
    private val onDataBack: ((ChatPluginActionInfo) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val httpResultData = RequestHolder<Any?>()
        httpResultData.type = ChatPluginActionEntityTypeToken().type
        httpResultData.callback = ChatPluginActionEntityCallback()
        // A null LceState is replaced by a fresh one. The cancel hook is wrapped so that its
        // Boolean result is dropped, which lets it fit a lambda that returns Unit.
        realCallAndAddToScope(
            scope,
            httpResultData,
            url,
            0,
            jobStore,
            RequestParams(params, headers = headers),
            lce ?: LceState(),
            isHttpExecutedCanceled?.let { f -> { f(); Unit } },
            isHttpError,
            isHttpCallExecuted
        )
        NetLogger.logMessage(httpResultData.key, true, "httpGetBySuspend")
        // The untyped data is cast to ChatPluginActionInfo before each supplied callback runs, so
        // a null or differently typed result fails the cast. Callbacks that were passed as null
        // stay null.
        DataCallbackUtils.dispatchData(
            "httpGet",
            httpResultData,
            onDataBackWithMsg?.let { f -> { d: Any?, m: String -> f(d as ChatPluginActionInfo, m) } },
            onDataBack?.let { f -> { d: Any? -> f(d as ChatPluginActionInfo) } }
        )
    }
}
