/*
 * Runs a GET whose body decodes to Map<String, Boolean>, packaged as a suspend function of a
 * CoroutineScope. Each invoke creates a fresh RequestHolder, calls realCallAndAddToScope with the
 * stored arguments, logs the holder key, and then dispatches the result to the nullable callbacks.
 */
package com.renvitec.doctor.views.workbench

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
 * Every constructor argument is stored unchanged and only read inside invoke, so one instance can
 * be invoked more than once.
 */
class WorkbenchSpeedConsultSpecialInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((Map<String, Boolean>?, String) -> Unit)?,
    private val onDataBack: ((Map<String, Boolean>?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val httpResultData = RequestHolder<Map<String, Boolean>>()
        httpResultData.type = object : TypeToken<Map<String, Boolean>>() {}.type
        // The cast checks only that the value is a Map; its key and value types are erased at
        // runtime and are not verified.
        httpResultData.callback = { result ->
            result as Map<String, Boolean>
        }

        val requestParams = RequestParams(formParams = params, headers = headers)
        // 0: GET
        realCallAndAddToScope(scope, httpResultData, url, 0, jobStore, requestParams, lce,
            isHttpExecutedCanceled, isHttpError, isHttpCallExecuted
        )
        // Logging and dispatch wait until realCallAndAddToScope has returned in this coroutine.
        NetLogger.logMessage(httpResultData.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData("httpGet", httpResultData, onDataBackWithMsg, onDataBack)
    }
}
