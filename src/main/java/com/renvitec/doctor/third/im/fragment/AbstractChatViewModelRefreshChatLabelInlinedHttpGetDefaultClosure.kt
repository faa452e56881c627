/*
 * Sends one GET request for chat label data as a suspending function of a coroutine scope. invoke
 * gives a fresh RequestHolder the ChatLabelInfo token type and a casting callback. It passes the
 * holder with query params and headers to realCallAndAddToScope, then logs the holder's key and
 * passes the holder to DataCallbackUtils with onDataBackWithMsg and onDataBack.
 */
package com.renvitec.doctor.third.im.fragment

import com.renvitec.doctor.models.entity.ChatLabelInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * All settings are vals fixed at construction, so calling invoke again repeats the same request.
 */
class AbstractChatViewModelRefreshChatLabelInlinedHttpGetDefaultClosure(
    internal val url: String,
    internal val jobStore: JobTracker,
    internal val params: Map<String, String>?,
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
        holder.type = ChatLabelInfoTypeToken().type
        // fails when the response data is not a ChatLabelInfo
        holder.callback = { it as ChatLabelInfo }
        // Only params and headers are given here, so the other RequestParams arguments keep their
        // defaults.
        realCallAndAddToScope(
            scope,
            holder,
            url,
            // request method: 0 = GET
            0,
            jobStore,
            RequestParams(
                params,
                headers = headers
            ),
            lce,
            { isHttpExecutedCanceled(); Unit },
            isHttpError,
            isHttpCallExecuted
        )
        // This runs only after the suspending call has returned.
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
