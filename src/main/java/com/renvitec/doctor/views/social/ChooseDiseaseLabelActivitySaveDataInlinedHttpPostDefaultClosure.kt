/*
 * Posts a request that may carry a JSON body, form params and files, inside a coroutine scope the
 * caller supplies. As in the GET class, the object is a suspend function of the scope. invoke
 * builds an untyped RequestHolder and passes it with the request to the network call. Once that
 * call returns, it logs the holder's key and dispatches the holder's result to the data callbacks.
 */
package com.renvitec.doctor.views.social

import java.io.File
import com.google.gson.reflect.TypeToken
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * POST request that saves the chosen labels: runs the call in the given scope,
 * logs it and passes the result to the data callbacks.
 */
class ChooseDiseaseLabelActivitySaveDataInlinedHttpPostDefaultClosure(
        private val url: String, private val jobStore: JobTracker?,
        private val json: Any?, private val formParams: Map<String, Any?>?, private val fileParamName: String,
        private val files: List<File?>?, private val needMultiPost: Boolean, private val headers: Map<String, String>?, private val lce: LceState,
        private val isHttpExecutedCanceled: (() -> Unit)?,
        private val isHttpError: ((HttpInfo) -> Boolean)?,
        private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?, private val onDataBackWithMsg: ((Any?, String) -> Unit)?,
        private val onDataBack: ((Any?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        val RequestHolder = RequestHolder<Any?>()
        // The target type is Any?, so the callbacks get the value untyped.
        RequestHolder.type = object : TypeToken<Any?>() {}.type
        RequestHolder.callback = { it as Any }
        // The arguments are positional, so their order must match RequestParams: form params,
        // JSON, file param name, files, multipart flag, headers.
        val request = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers)
        realCallAndAddToScope(scope, RequestHolder, url, 1, jobStore, request, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        // Runs only after the suspending call has returned.
        NetLogger.logMessage(RequestHolder.key, true, "httpPostBySuspend")
        DataCallbackUtils.dispatchData("httpPost", RequestHolder, onDataBackWithMsg, onDataBack)
    }
}
