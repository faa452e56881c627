/*
 * Performs a suspending POST whose result is left untyped. It builds a request holder for Any and
 * sends the caller's JSON body, form fields, files and headers through realCallAndAddToScope,
 * along with the job tracker, LCE state and hooks. Once the call returns, it logs the holder's key
 * and passes the holder with both callbacks to DataCallbackUtils.dispatchData.
 */
package com.renvitec.doctor.views.social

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
 * POST 请求的协程体
 */
class EditPatientLabelActivityUpdateInlinedHttpPostDefaultClosure(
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
    private val onDataBack: ((Any) -> Unit)?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val handler = RequestHolder<Any>().also {
            // With TypeToken<Any> the response is not bound to any model class, so callers get
            // whatever the parser builds for an untyped target.
            it.type = object : TypeToken<Any>() {
            }.type
            it.callback = { output -> output as Any }
        }
        // 1：POST 请求
        realCallAndAddToScope(scope, handler, url, 1, jobStore, RequestParams(formParams, json, fileParamName, files, needMultiPost, headers), lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(handler.key, true, "httpPostBySuspend")
        DataCallbackUtils.dispatchData(
            "httpPost",
            handler,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
