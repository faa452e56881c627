/*
 * Runs one GET request typed as UpgradeInfo in the given coroutine scope, then passes the same
 * holder to DataCallbackUtils.dispatchData along with both result callbacks. The holder gets its
 * type token and callback before realCallAndAddToScope receives it, and the caller's params go in
 * as form parameters next to the headers. Logging and dispatch only run once the call has
 * returned.
 */
package com.renvitec.doctor.views.me.setting

import com.renvitec.doctor.models.entity.UpgradeInfo
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of the main app tips GET request: runs the call, then hands the parsed result to the callbacks. */
class SettingActivityGetMainAppTipsInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((UpgradeInfo?, String) -> Unit)?,
    private val onDataBack: ((UpgradeInfo?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each invocation builds a new holder, so repeated runs of this closure never share a
        // type, callback or key.
        val holder = RequestHolder<UpgradeInfo>()
        // Type and callback are set before the call so the holder is complete when
        // realCallAndAddToScope receives it.
        holder.type = UpgradeInfoTypeToken().type
        holder.callback = UpgradeInfoCallback()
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
        // Logged under the holder's key after the call, tagged with the suspending GET path name.
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        // Either result callback may be null; both are passed through as given.
        DataCallbackUtils.dispatchData(
            "httpGet",
            holder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
