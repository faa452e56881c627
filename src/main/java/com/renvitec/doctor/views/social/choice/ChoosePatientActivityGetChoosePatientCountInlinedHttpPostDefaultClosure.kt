/*
 * Builds one suspendable request for the choose-patient count. A RequestHolder typed as String,
 * with a result callback, goes with the constructor's URL, form, JSON, file and header parameters
 * to realCallAndAddToScope in the caller's scope. It is then logged and dispatched to
 * onDataBackWithMsg or onDataBack, and that holder is the only state shared by those three steps.
 */
package com.renvitec.doctor.views.social.choice

import com.renvitec.net.base.HttpInfo
import com.google.gson.reflect.TypeToken
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Implements a suspend function type, so callers invoke an instance directly with a
 * CoroutineScope.
 */
class ChoosePatientActivityGetChoosePatientCountInlinedHttpPostDefaultClosure(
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
    private val onDataBackWithMsg: ((String, String) -> Unit)?,
    private val onDataBack: ((String) -> Unit)?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val httpResultData = RequestHolder<String>()
        //获取其泛型type
        val type = object : TypeToken<String>() {}.type
        // An anonymous TypeToken subclass keeps the generic argument that erasure would drop.
        httpResultData.type = type
        httpResultData.callback = GetChoosePatientCountOnResult()

        realCallAndAddToScope(scope, httpResultData, url, 1, jobStore, RequestParams(formParams, json, fileParamName, files, needMultiPost, headers), lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(httpResultData.key, true, "httpPostBySuspend")

        DataCallbackUtils.dispatchData("httpPost", httpResultData, onDataBackWithMsg, onDataBack)
    }
}
