/*
 * Runs one HTTP POST as a suspend function object over a caller-supplied coroutine scope, then
 * delivers the result through the caller's callbacks. invoke builds a RequestHolder typed to Any
 * with its callback, and packs form fields, JSON body, files, multipart flag and headers into
 * RequestParams. Both go to realCallAndAddToScope with the job tracker, loading state and hook
 * lambdas. The holder's key is logged and its data dispatched only after that call returns, so
 * moving those steps earlier would read the holder before the request has run.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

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
import java.io.File

/**
 * 暂存回复的 POST 请求协程体：组装请求、挂起执行，完成后记录日志并分发回调结果。
 */
class FastReplyAddActivitySaveTempInlinedHttpPostDefaultClosure(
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
        val httpGetResult = RequestHolder<Any>().also {
            // The anonymous TypeToken subclass keeps the full generic type at runtime, which
            // erasure would otherwise lose, so Gson can build a Any from the response
            // body.
            it.type = object : TypeToken<Any>() {}.type
            it.callback = FastReplyAddActivitySaveTempInlinedHttpPostDefaultClosure1x2()
        }

        // Null formParams, json, files or headers are forwarded unchanged; this class does not
        // choose between a form, JSON or multipart body.
        val httpParams = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers)

        realCallAndAddToScope(scope, httpGetResult, url, 1, jobStore, httpParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)

        NetLogger.logMessage(httpGetResult.key, true, "httpPostBySuspend")
        DataCallbackUtils.dispatchData("httpPost", httpGetResult, onDataBackWithMsg, onDataBack)
    }
}
