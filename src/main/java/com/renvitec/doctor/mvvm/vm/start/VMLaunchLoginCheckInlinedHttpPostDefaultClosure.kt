package com.renvitec.doctor.mvvm.vm.start

import com.google.gson.reflect.TypeToken
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.Type

/**
 * Suspend lambda object for POST calls made during the launch login check; the result arrives
 * through the callbacks, not a return value, and is handed to the caller as untyped Any.
 */
class VMLaunchLoginCheckInlinedHttpPostDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val json: Any?,
    private val formParams: Map<String, Any?>,
    private val fileParamName: String,
    private val files: List<Any?>,
    private val needMultiPost: Boolean,
    private val headers: Map<String, String>,
    private val lce: LceState,
    private val isHttpExecutedCanceled: () -> Unit,
    private val isHttpError: (msg: Any?) -> Unit,
    private val isHttpCallExecuted: (msg: Any?) -> Unit,
    private val onDataBackWithMsg: (method: String, data: Any?) -> Unit,
    private val onDataBack: (data: Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val completedData = RequestHolder<Any>()

        // Type is erased to Any, so the response isn't parsed into a specific model class.
        val type: Type = object : TypeToken<Any>() {}.type
        completedData.type = type
        // The result handler must be set before the call below, which fills this holder.
        completedData.resultHandler = VMLaunchLoginCheckInlinedHttpPostDefaultClosure1x2()
        val requestParams: RequestParams = RequestParams(
            formParams,
            json, fileParamName, files, needMultiPost, headers
        )

        // 1 selects the POST request method
        scope.realCallAndAddToScope(
            completedData,
            url,
            1,
            jobStore,
            requestParams,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )

        // Runs after realCallAndAddToScope returns, so completedData.key is read only once that
        // call has come back.
        NetLogger.logMessage(completedData.key, true, "httpPostBySuspend")
        // "httpPost" is passed to onDataBackWithMsg as its method argument.
        DataCallbackUtils.dispatchData(
            "httpPost",
            completedData,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
