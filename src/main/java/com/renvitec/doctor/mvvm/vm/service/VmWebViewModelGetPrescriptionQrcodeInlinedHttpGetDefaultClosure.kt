/*
 * Runs one prescription-QR-code GET in a coroutine scope and then dispatches the result. Each
 * invoke creates a new RequestHolder<Any?> typed by PrescriptionQrcodeTypeToken and wraps params
 * and headers in RequestParams. The call to realCallAndAddToScope runs first, with lce defaulting
 * to a new LceState when null. Only after it returns are the holder key logged and the data sent
 * through DataCallbackUtils. The holder is Any?-typed, so both callbacks receive untyped data and
 * must cast it themselves.
 */
package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.base.entity.ShareModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class VmWebViewModelGetPrescriptionQrcodeInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState?,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((data: Any?, msg: String) -> Unit)?,
    private val onDataBack: ((data: Any?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder =
            RequestHolder<Any?>().apply {
                // The callback casts each value to ShareModel.DoctorQrInfo and yields the cast
                // value; null or any other type makes the cast throw.
                type = PrescriptionQrcodeTypeToken().type
                // 网络结果回调函数
                callback = {
                    it as ShareModel.DoctorQrInfo
                }
            }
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
        // Runs after the request step returns, so logging and dispatch always follow the call,
        // never precede it.
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData(
            "httpGet",
            holder,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
