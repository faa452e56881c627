package com.renvitec.doctor.views.wemay.plugin.reply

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
 * Suspend block for a POST whose reply is a Boolean; the body can be JSON, form fields or files.
 */
internal class FastReplyActivityPostSortInlinedHttpPostDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val json: Any?,
    private val formParams: Map<String, Any?>?,
    private val fileParamName: String?,
    private val files: List<Any?>?,
    private val needMultiPost: Boolean,
    private val headers: Map<String, Any?>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: () -> Boolean,
    private val isHttpError: (Throwable?) -> Unit,
    private val isHttpCallExecuted: (Any?) -> Unit,
    private val onDataBackWithMsg: (Any?, String?) -> Unit,
    private val onDataBack: (Any?) -> Unit
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<Boolean>()
        holder.type = object : TypeToken<Boolean>() {}.type
        // A null or non-boolean reply fails this cast.
        holder.callback = { data: Any? -> data as Boolean }

        // Positional arguments: the order must match the RequestParams constructor, or form, JSON
        // and file values land in the wrong fields.
        val requestParams = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers)

        realCallAndAddToScope(
            coroutineScope = scope,
            holder = holder,
            url = url,
            type = 1,
            jobTracker = jobStore,
            requestParams = requestParams,
            lce = lce,
            isHttpExecutedCanceled = isHttpExecutedCanceled,
            isHttpError = isHttpError,
            isHttpCallExecuted = isHttpCallExecuted
        )

        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")

        // Results are dispatched only after the call returns and the log entry is written.
        DataCallbackUtils.dispatchData("httpPost", holder, onDataBackWithMsg, onDataBack)
    }
}
