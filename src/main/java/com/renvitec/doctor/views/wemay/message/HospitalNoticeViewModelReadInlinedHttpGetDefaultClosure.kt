/*
 * Runs a GET-style request as a suspend closure. It fills a RequestHolder, hands it to
 * realCallAndAddToScope with the scope, URL, job tracker, form parameters plus headers, load state
 * and hooks, then logs the holder's key and passes the holder to DataCallbackUtils.dispatchData
 * with the caller's callbacks, in that order.
 */
package com.renvitec.doctor.views.wemay.message

import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope
import okhttp3.Call

/**
 * 医院公告已读的 GET 请求协程体
 * @param url  请求路径
 * @param params  请求参数
 * @param headers 请求头
 * @param lce 加载状态
 * @param onDataBackWithMsg 数据回调，带Msg
 * @param onDataBack 数据回调，不带Msg
 */
class HospitalNoticeViewModelReadInlinedHttpGetDefaultClosure<U>(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((U, String) -> Unit)?,
    private val onDataBack: ((U) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<U>()
        // The type is Any's class whatever U is.
        holder.type = Any::class.java
        // The holder's own callback does nothing; the caller's callbacks go to dispatchData below
        // instead.
        holder.callback = { }
        // 参数与请求头一起封装为请求参数
        realCallAndAddToScope(scope, holder, url, 0, jobStore, RequestParams(formParams = params, headers = headers), lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)

        // Runs only after realCallAndAddToScope returns, using the holder's key.
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")

        // Either callback may be null.
        DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
