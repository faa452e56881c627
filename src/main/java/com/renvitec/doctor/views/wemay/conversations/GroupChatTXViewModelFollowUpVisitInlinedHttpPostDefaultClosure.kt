/*
 * Runs the follow-up-visit POST as a suspend block for a coroutine scope. invoke prepares a
 * RequestHolder that takes an untyped result and has an empty callback. It sends it with the
 * stored body inputs via realCallAndAddToScope, and only after that logs the holder key and passes
 * the holder to the caller's callbacks.
 */
package com.renvitec.doctor.views.wemay.conversations

import java.io.File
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
 * 随访的 HTTP POST 请求协程体
 */
class GroupChatTXViewModelFollowUpVisitInlinedHttpPostDefaultClosure(
    internal val url: String,
    internal val jobStore: JobTracker?,
    internal val json: Any?,
    internal val formParams: Map<String, Any?>?,
    internal val fileParamName: String,
    internal val files: List<File?>?,
    internal val needMultiPost: Boolean,
    internal val headers: Map<String, String>?,
    internal val lce: LceState,
    internal val isHttpExecutedCanceled: (() -> Unit)?,
    internal val isHttpError: ((HttpInfo) -> Boolean)?,
    internal val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    internal val onDataBackWithMsg: ((Any, String) -> Unit)?,
    internal val onDataBack: ((Any) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<Any>()
        // The anonymous TypeToken subclass yields a runtime Type, and here it describes Any, so no
        // model mapping is applied.
        holder.type = object : TypeToken<Any>() {}.type
        // This empty callback leaves onDataBackWithMsg and onDataBack, reached through
        // dispatchData, as the only way out for the result.
        holder.callback = { t -> }

        realCallAndAddToScope(scope, holder, url, 1, jobStore, RequestParams(formParams, json, fileParamName, files, needMultiPost, headers), lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)

        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")
        // The same holder is dispatched under the httpPost label; the callbacks receive whatever
        // the call stored in it.
        DataCallbackUtils.dispatchData("httpPost", holder, onDataBackWithMsg, onDataBack)
    }
}
