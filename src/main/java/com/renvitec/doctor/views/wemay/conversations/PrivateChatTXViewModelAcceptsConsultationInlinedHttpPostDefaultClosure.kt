/*
 * Runs one POST request in a given coroutine scope, with every request setting held in constructor
 * fields so the object can stand in for a suspend (CoroutineScope) -> Unit. Each invoke builds a
 * fresh RequestHolder, passes it with a bundled RequestParams to realCallAndAddToScope, logs the
 * holder's key, then gives the holder and both result callbacks to DataCallbackUtils.dispatchData.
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

class PrivateChatTXViewModelAcceptsConsultationInlinedHttpPostDefaultClosure(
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
        requestHolder.type = Any::class.java
        // Unlike the ConfirmQuitConsultation and FollowUpVisit closures, this callback ignores its
        // input, so null data does not throw here.
        requestHolder.callback = { }
        // The arguments are positional: form fields, JSON body, file field name, files, multipart
        // flag, then headers.
        val requestParams = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers)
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
