/*
 * Sends one POST request for conversation list data as a suspending function of a coroutine scope.
 * invoke sets a fresh RequestHolder to the ConversationListShowInfo token type with a casting
 * callback. It passes the holder to realCallAndAddToScope with the JSON body, form fields, files
 * and headers. After the call returns, it logs the holder's key and hands the holder to
 * DataCallbackUtils with both data callbacks.
 */
package com.renvitec.doctor.third.im.fragment

import com.renvitec.doctor.models.entity.ConversationListShowInfo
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
 * All settings are vals fixed at construction, so calling invoke again repeats the same request.
 */
class AbstractChatViewModelRefreshConversationInfoInlinedHttpPostDefaultClosure(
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
        // A new holder per run keeps repeated invocations from sharing request state.
        val holder = RequestHolder<Any?>()
        holder.type = ConversationInfoTypeToken().type
        // fails when the response data is not a ConversationListShowInfo
        holder.callback = { it as ConversationListShowInfo }
        // A null fileParamName falls back to "file" as the part name.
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
