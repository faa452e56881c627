/*
 * Suspend block that runs the launch-ad GET request in the given coroutine scope and hands the
 * result to the caller's callbacks. It builds a RequestHolder with a parse type and callback. It
 * then passes the holder, url, job tracker, params, headers, LCE state and the cancel, error and
 * executed hooks to realCallAndAddToScope. After that it logs the holder's key and dispatches the
 * holder to onDataBackWithMsg and onDataBack, in that order.
 */
package com.renvitec.doctor.views.home

import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class HomeActivityViewModelGetLaunchAdInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val params: Map<String, Any?>,
    private val headers: Map<String, String>,
    private val lce: LceState,
    private val isHttpExecutedCanceled: () -> Boolean,
    private val isHttpError: (HttpInfo) -> Boolean,
    private val isHttpCallExecuted: (HttpInfo) -> Unit,
    private val onDataBackWithMsg: (Any?, String?) -> Unit,
    private val onDataBack: (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<Any>().apply {
            // The token's type is stored on the holder as the type to parse the response into.
            type = LaunchAdTypeToken().type
            callback = HomeActivityViewModelGetLaunchAdInlinedHttpGetDefaultClosure1x2()
        }
        // Params travel as formParams of RequestParams together with the headers.
        realCallAndAddToScope(scope, holder, url, 0, jobStore, RequestParams(formParams = params, headers = headers), lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        // The holder that dispatchData reads is the one passed to the call above.
        DataCallbackUtils.instance.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
