/*
 * Sends one POST request for a follow-up visit within the supplied coroutine scope, taking the
 * URL, body, form fields, files, headers and hooks from constructor fields. Every invoke makes a
 * new RequestHolder typed by FollowUpVisitTypeToken, with a callback that throws on null data. The
 * holder then passes through realCallAndAddToScope, a log line keyed by its key, and
 * DataCallbackUtils.dispatchData together with the two optional result callbacks.
 */
package com.renvitec.doctor.views.wemay.conversations

import java.io.File
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class PrivateChatTXViewModelFollowUpVisitInlinedHttpPostDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val json: Any?,
    private val formParams: Map<String, Any?>?,
    private val fileParamName: String,
    private val files: List<File?>?,
    private val needMultiPost: Boolean,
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
        requestHolder.type = FollowUpVisitTypeToken().type
        requestHolder.callback = FollowUpVisitCallback()
        val requestParams = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers)
        // The same jobStore, lce and HTTP hooks from the constructor are passed unchanged on every
        // invoke.
        realCallAndAddToScope(scope, requestHolder, url, 1, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(requestHolder.key, true, "httpPostBySuspend")
        DataCallbackUtils.dispatchData(
            "httpPost",
            requestHolder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
