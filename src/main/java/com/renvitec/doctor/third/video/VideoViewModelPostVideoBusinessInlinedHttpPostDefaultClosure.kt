/*
 * Wraps the POST flow as a suspending function of CoroutineScope: it fills a RequestHolder and
 * RequestParams from the constructor fields and starts the call through realCallAndAddToScope.
 * Once that call returns, it logs the holder's key and hands the holder to DataCallbackUtils,
 * which gets two lambdas forwarding to onDataBackWithMsg and onDataBack.
 */
package com.renvitec.doctor.third.video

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
 * Runs the request in the given scope, logs it and hands the result to the callbacks.
 */
class VideoViewModelPostVideoBusinessInlinedHttpPostDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val json: Any?,
    private val formParams: Map<*, *>?,
    private val fileParamName: String?,
    private val files: List<*>?,
    private val needMultiPost: Boolean,
    private val headers: Map<*, *>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: () -> Any?,
    private val isHttpError: (Any?) -> Any?,
    private val isHttpCallExecuted: (Any?) -> Any?,
    private val onDataBackWithMsg: (Any?, Any?) -> Any?,
    private val onDataBack: (Any?) -> Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<Any>()
        holder.type = object : TypeToken<Any?>() {}.type
        // Casting to non-null Any throws when the result is null, so this callback passes on only
        // non-null results.
        holder.callback = { result: Any? -> result as Any }
        @Suppress("UNCHECKED_CAST")
        val params = RequestParams(formParams as Map<String, Any?>?, json, fileParamName ?: "file", files as List<java.io.File?>?, needMultiPost, headers as Map<String, String>?)
        // Each predicate wrapper casts its callback's result to Boolean, so a callback returning
        // null or a non-Boolean throws inside the call.
        realCallAndAddToScope(
            scope, holder, url, 1, jobStore, params, lce,
            { isHttpExecutedCanceled() }, { isHttpError(it) as Boolean }, { isHttpCallExecuted(it) as Boolean }
        )
        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")
        DataCallbackUtils.dispatchData("httpPost", holder, { d, m -> onDataBackWithMsg(d, m) }, { onDataBack(it) })
    }
}
