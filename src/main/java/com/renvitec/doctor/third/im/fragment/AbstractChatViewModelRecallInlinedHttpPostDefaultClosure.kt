/*
 * Sends one POST request as a suspending function of a coroutine scope. invoke fills a fresh
 * RequestHolder with a response type and a callback, then passes it to realCallAndAddToScope with
 * the body, form, file and header settings. After that call returns, it logs the holder's key and
 * hands the same holder to DataCallbackUtils together with both data callbacks.
 */
package com.renvitec.doctor.third.im.fragment

import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Every field is a val fixed at construction, so each invoke sends a request with the same
 * settings.
 */
class AbstractChatViewModelRecallInlinedHttpPostDefaultClosure(
    internal val url: String,
    internal val jobStore: JobTracker,
    internal val json: Any?,
    internal val formParams: Map<String, String>?,
    internal val fileParamName: String?,
    internal val files: List<File>?,
    internal val needMultiPost: Boolean,
    internal val headers: Map<String, String>?,
    internal val lce: LceState,
    internal val isHttpExecutedCanceled: () -> Boolean,
    internal val isHttpError: (HttpInfo) -> Boolean,
    internal val isHttpCallExecuted: (HttpInfo) -> Boolean,
    internal val onDataBackWithMsg: (Any?, String) -> Unit,
    internal val onDataBack: (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A new holder on each run keeps repeated invocations from sharing request state.
        val holder = RequestHolder<Any?>()
        holder.type = RecallTypeToken().type
        holder.callback = AbstractChatViewModelRecallInlinedHttpPostDefaultClosure1x2()
        // A null fileParamName falls back to "file" as the part name, and files and needMultiPost
        // pass through unchanged.
        realCallAndAddToScope(
            scope,
            holder,
            url,
            // request method: 1 = POST
            1,
            jobStore,
            RequestParams(
                formParams,
                json,
                fileParamName ?: "file",
                files,
                needMultiPost,
                headers
            ),
            lce,
            { isHttpExecutedCanceled(); Unit },
            isHttpError,
            isHttpCallExecuted
        )
        // This runs only after the suspending call has returned.
        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")
        DataCallbackUtils.dispatchData("httpPost", holder, onDataBackWithMsg, onDataBack)
    }
}
