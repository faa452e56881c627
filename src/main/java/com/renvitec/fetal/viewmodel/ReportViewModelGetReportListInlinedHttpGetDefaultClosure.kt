/*
 * Runs a GET request for a report list inside a coroutine and hands the parsed result to the
 * caller's callbacks. invoke builds a RequestHolder, sets its target type and callback, and wraps
 * the form params and headers into RequestParams. It then hands everything to
 * realCallAndAddToScope on the given scope. Only after that call returns does it log under the
 * holder's key and dispatch the holder's data. The holder must be fully configured before the
 * call, since the same instance is passed on and later read for dispatch.
 */
package com.renvitec.fetal.viewmodel

import com.renvitec.fetal.model.ReportListResponse
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class ReportViewModelGetReportListInlinedHttpGetDefaultClosure(
    private val url: String,//接口名称
    private val jobStore: JobTracker?,//任务跟踪器
    private val params: Map<String, Any>?,//传递的参数
    private val headers: Map<String, String>?,//自定义头参数
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((ReportListResponse?, String) -> Unit)?,
    private val onDataBack: ((ReportListResponse?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<ReportListResponse?>()
        holder.type = ReportListInfoTypeToken().getType()
        holder.callback = ReportViewModelGetReportListInlinedHttpGetDefaultClosure1x2()
        // Only form params and headers are sent; either may be null and is passed through
        // unchanged.
        val requestParams = RequestParams(formParams = params, headers = headers)
        // The scope, job tracker and LCE state come straight from the constructor, so cancellation
        // and loading state follow whatever the caller supplied.
        realCallAndAddToScope(
            scope,
            holder,
            url,
            0, //请求方式：GET
            jobStore,
            requestParams,
            lce,
            isHttpExecutedCanceled,
            isHttpError
            ,
            isHttpCallExecuted
        )

        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        //把返回的数据分发出去
        DataCallbackUtils.dispatchData(
            "httpGet",
            holder,
            onDataBackWithMsg,
            onDataBack
        )

    }
}
