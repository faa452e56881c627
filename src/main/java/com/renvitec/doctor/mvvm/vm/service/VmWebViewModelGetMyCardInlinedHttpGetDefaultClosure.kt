/*
 * Runs one business-card GET inside a coroutine scope, then hands the outcome to the caller's
 * callbacks. The constructor only stores settings; each invoke builds a fresh RequestHolder typed
 * by MyCardTypeToken. It passes that holder, the url and the wrapped params to
 * realCallAndAddToScope, along with the scope and every optional hook. Logging and DispatchData
 * follow strictly after that call returns. A null lce is replaced by a new default LceState, so
 * the request step never receives null for it.
 */
package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.doctor.models.entity.BusinessCardInfo
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class VmWebViewModelGetMyCardInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState?,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((data: BusinessCardInfo, msg: String) -> Unit)?,
    private val onDataBack: ((data: BusinessCardInfo) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder =
            RequestHolder<BusinessCardInfo>().apply {
                // The holder is given the BusinessCardInfo type from the named token, so the same
                // type flows to onDataBack and onDataBackWithMsg.
                type = MyCardTypeToken().type
                // 网络结果回调函数
                callback = VmWebViewModelGetMyCardInlinedHttpGetDefaultClosure1x2()
            }
        // params go in as form parameters and headers as headers; either map may be null and is
        // passed on unchanged.
        val requestParams = RequestParams(
            formParams = params,
            headers = headers
        )
        // 在协程作用域中执行请求，完成后再分发结果
        realCallAndAddToScope(
            scope, holder,
            url,
            0,
            jobStore,
            requestParams,
            lce ?: LceState(),
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )
        // This line is reached only once realCallAndAddToScope has returned, so the log and the
        // dispatch below both see the holder after the request step.
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        // Reads the result from the same holder the request used and offers it to both callbacks,
        // each of which may be null.
        DataCallbackUtils.dispatchData(
            "httpGet",
            holder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
