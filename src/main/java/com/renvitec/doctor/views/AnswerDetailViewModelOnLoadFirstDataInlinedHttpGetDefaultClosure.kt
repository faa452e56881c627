/*
 * Runs one request whose result is typed as AnswerQuetionDetailInfo as a suspend callable: it
 * builds a typed holder, bundles the params as form parameters with the headers, and runs
 * realCallAndAddToScope in the caller's scope with the captured job tracker, LCE state and hooks.
 * Once that call returns, it logs under the holder key and hands the holder to DataCallbackUtils
 * along with both data callbacks.
 */
package com.renvitec.doctor.views

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.AnswerQuetionDetailInfo
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class AnswerDetailViewModelOnLoadFirstDataInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val params: Map<String, Any>,
    private val headers: Map<String, Any>,
    private val lce: LceState,
    private val isHttpExecutedCanceled: () -> Boolean,
    private val isHttpError: ((info: HttpInfo) -> Boolean),
    private val isHttpCallExecuted: ((info: HttpInfo) -> Boolean),
    private val onDataBackWithMsg: ((data: Any?, msg: String?) -> Unit),
    private val onDataBack: ((any: Any?) -> Unit)
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<AnswerQuetionDetailInfo>().apply {
            type = object : TypeToken<AnswerQuetionDetailInfo>() {}.type
            // The callback casts this to AnswerQuetionDetailInfo and returns it; if the cast
            // fails, it throws ClassCastException.
            callback = {
                val data = this
                data as AnswerQuetionDetailInfo
            }
        }
        val requestParams = RequestParams(formParams = params, headers = headers)
        realCallAndAddToScope(
            scope = scope,
            httpInfo = holder,
            func = url,
            0,
            jobStore = jobStore,
            params = requestParams,
            lce = lce,
            isHttpExecutedCanceled = isHttpExecutedCanceled,
            onHttpError = isHttpError,
            onHttpCallExecuted = isHttpCallExecuted
        )
        // Runs only after realCallAndAddToScope has returned, using the same holder's key.
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        DataCallbackUtils
            .dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
