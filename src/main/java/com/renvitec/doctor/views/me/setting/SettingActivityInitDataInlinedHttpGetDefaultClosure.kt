/*
 * Runs one GET request typed as MessageNoDisturbingInfo in the given coroutine scope, then hands
 * the filled holder to DataCallbackUtils.dispatchData with both result callbacks. The holder is
 * prepared first with the MessageNoDisturbingInfo type token and callback, and the params are sent
 * as form parameters with the headers. The order is fixed: build the holder, make the call, log,
 * then dispatch.
 */
package com.renvitec.doctor.views.me.setting

import com.renvitec.doctor.models.entity.MessageNoDisturbingInfo
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of the no-disturbing info GET request: runs the call, then hands the parsed result to the callbacks. */
class SettingActivityInitDataInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((MessageNoDisturbingInfo?, String) -> Unit)?,
    private val onDataBack: ((MessageNoDisturbingInfo?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A new holder per invocation keeps each request's type, callback and key separate.
        val holder = RequestHolder<MessageNoDisturbingInfo>()
        // Both are assigned before realCallAndAddToScope so the holder it receives already carries
        // them.
        holder.type = MessageNoDisturbingInfoTypeToken().type
        holder.callback = MessageNoDisturbingInfoCallback()
        val requestParams =
            RequestParams(formParams = params, headers = headers)
        realCallAndAddToScope(
            scope,
            holder,
            url,
            0,
            jobStore,
            requestParams,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )
        // Runs after the call, under the holder's key, tagged with the suspending GET path name.
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        // onDataBackWithMsg and onDataBack are nullable and passed unchanged; dispatchData
        // receives the holder as the call left it.
        DataCallbackUtils.dispatchData(
            "httpGet",
            holder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
