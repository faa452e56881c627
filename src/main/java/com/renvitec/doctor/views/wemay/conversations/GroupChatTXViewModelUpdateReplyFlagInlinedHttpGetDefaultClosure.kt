/*
 * Sends the GET request that updates the reply flag, as a suspend function invoked with a
 * CoroutineScope. Unlike the quit-consultation request, its holder is typed to non-null Any, with
 * a TypeToken<Any> response type and an identity callback. The call, logging and dispatch steps
 * run in the same order, ending with the data handlers.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.renvitec.net.base.HttpInfo
import com.google.gson.reflect.TypeToken
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * 更新回复标识
 */
class GroupChatTXViewModelUpdateReplyFlagInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((Any, String) -> Unit)?,
    private val onDataBack: ((Any) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val requestHolder = RequestHolder<Any>()
        // The anonymous TypeToken subclass keeps its type argument at runtime, so Gson gets
        // java.lang.Object as the target type.
        requestHolder.type = object : TypeToken<Any>() {}.type
        // Returns its input unchanged, but a null input makes the cast throw.
        requestHolder.callback = { it as Any }
        val requestParams = RequestParams(formParams = params, headers = headers)
        realCallAndAddToScope(scope, requestHolder, url, 0, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(
            requestHolder.key,
            true,
            "httpGetBySuspend"
        )

        DataCallbackUtils.dispatchData(
            "httpGet",
            requestHolder, onDataBackWithMsg, onDataBack
        )
    }
}
