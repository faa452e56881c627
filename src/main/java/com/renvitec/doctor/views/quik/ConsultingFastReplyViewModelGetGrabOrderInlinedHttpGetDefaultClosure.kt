/*
 * Suspending body of the grab-order GET request, run inside a coroutine scope. It builds a
 * RequestHolder typed for LockedOrder and passes it to realCallAndAddToScope, together with the
 * URL, job tracker, request params, LCE state and three hook lambdas. It then logs the holder's
 * key and dispatches the holder's data to the two optional result callbacks. The holder's type and
 * callback are set before the call, and dispatch runs only after the call returns.
 */
package com.renvitec.doctor.views.quik

import com.renvitec.doctor.order.dto.LockedOrder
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
 * @file: ConsultingFastReplyViewModelGetGrabOrderInlinedHttpGetDefaultClosure.kt
 * @description: 获取抢单接口
 */
class ConsultingFastReplyViewModelGetGrabOrderInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((LockedOrder, String) -> Unit)?,
    private val onDataBack: ((LockedOrder) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<LockedOrder>()
        holder.type = GrabOrderSuccessTypeToken().type
        // The holder gets its own callback object, which is separate from the onDataBack and
        // onDataBackWithMsg lambdas used later by dispatchData.
        holder.callback = ConsultingFastReplyViewModelGetGrabOrderInlinedHttpGetDefaultClosure1x2()
        val requestParams = RequestParams(formParams = params, headers = headers)
        // Both params and headers may be null; the literal 0 and all hook lambdas are forwarded
        // exactly as they were received.
        realCallAndAddToScope(scope, holder, url, 0, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        // Either data callback may be null; dispatchData receives both and the "httpGet" tag.
        DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
