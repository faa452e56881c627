/*
 * Runs one GET request typed as PasswordConfigInfo in the given coroutine scope, then passes the
 * holder to DataCallbackUtils.dispatchData with both result callbacks. Before the call, the holder
 * gets the PasswordConfigInfo type token and callback, and the params are wrapped as form
 * parameters with the headers. Logging and dispatch follow only after realCallAndAddToScope
 * returns, in that order.
 */
package com.renvitec.doctor.views.me.setting

import com.renvitec.doctor.models.entity.PasswordConfigInfo
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of the password config GET request: runs the call, then hands the parsed result to the callbacks. */
class SettingActivityInitPasswordConfigInfoInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((PasswordConfigInfo?, String) -> Unit)?,
    private val onDataBack: ((PasswordConfigInfo?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Created fresh on each invocation, so no state carries over between runs.
        val holder = RequestHolder<PasswordConfigInfo>()
        // Set before the call so the holder is fully configured when realCallAndAddToScope
        // receives it.
        holder.type = PasswordConfigInfoTypeToken().type
        holder.callback = PasswordConfigInfoCallback()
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
        // Logs under the holder's key once the call has returned, tagged with the suspending GET
        // path name.
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        // Both result callbacks are nullable and forwarded as given, together with the holder.
        DataCallbackUtils.dispatchData(
            "httpGet",
            holder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
