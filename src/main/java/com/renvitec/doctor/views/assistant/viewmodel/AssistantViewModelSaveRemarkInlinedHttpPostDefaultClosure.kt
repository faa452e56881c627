/*
 * Runs one POST request as a suspend function value invoked with a CoroutineScope. It builds a
 * RequestHolder typed as Any with a pass-through cast callback. It places JSON, form parameters,
 * the file part name, the file list, the multipart flag and the headers into a single
 * RequestParams. These go to realCallAndAddToScope with method code 1. Once that call returns, the
 * holder's key is logged as "httpPostBySuspend" and the holder is passed to
 * DataCallbackUtils.dispatchData.
 */
package com.renvitec.doctor.views.assistant.viewmodel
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
 * json, formParams and files are all nullable and are forwarded together unchanged. This class
 * does not decide which of them forms the body.
 */
class AssistantViewModelSaveRemarkInlinedHttpPostDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val json: Any?,
    private val formParams: Map<String, Any?>?,
    private val fileParamName: String,
    private val files: List<File>?,
    private val needMultiPost: Boolean,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((Any?, String) -> Unit)?,
    private val onDataBack: ((Any?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<Any>()

        // A TypeToken of Any captures Object, so the holder requests an untyped result.
        holder.type = object : TypeToken<Any>() {}.type

        holder.callback = { it as Any }

        // Unlike the GET closures, this RequestParams also sets json, fileParamName, files and
        // multiPost. needMultiPost feeds the multiPost field.
        val reqP = RequestParams(
            formParams = formParams,
            json = json,
            fileParamName = fileParamName,
            files = files,
            multiPost = needMultiPost,
            headers = headers
        )

        // request method: 1 = POST
        realCallAndAddToScope(scope, holder,
            url,
            1,
            jobStore,
            reqP,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )
        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")

        // Dispatch comes last and uses the label "httpPost". Both callbacks may be null.
        DataCallbackUtils.dispatchData(
            "httpPost", holder, onDataBackWithMsg, onDataBack
        )
    }
}
