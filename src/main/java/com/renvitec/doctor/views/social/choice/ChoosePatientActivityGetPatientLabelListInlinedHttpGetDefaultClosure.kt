/*
 * Builds and runs a GET request for the patient label list as a suspend lambda that takes a
 * CoroutineScope. Invoking it fills a RequestHolder with a type token and a callback, then hands
 * the holder, the URL and the request parameters to realCallAndAddToScope. It then logs under the
 * holder's key and passes the holder to DataCallbackUtils.dispatchData along with the two data
 * callbacks.
 */
package com.renvitec.doctor.views.social.choice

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
 * @param lce 设置每个请求的状态
 * @param url  请求的url地址
 * @param [jobStore]  用于存储请求job的集合
 * @param params  请求参数
 * @param headers 请求头
 * @param isHttpError  请求错误时回调接口
 * @param isHttpCallExecuted  执行真正请求时回调接口
 * @param isHttpExecutedCanceled  请求被取消时回调接口
 * @param onDataBackWithMsg  请求带状态时的数据回调接口
 * @param onDataBack  请求的数据回调接口
 */
class ChoosePatientActivityGetPatientLabelListInlinedHttpGetDefaultClosure(
        private val url: String,
        private val jobStore: JobTracker?,
        private val params: Map<String, Any?>?,
        private val headers: Map<String, String>?,
        private val lce: LceState,
        private val isHttpExecutedCanceled: (() -> Unit)?,
        private val isHttpError: ((HttpInfo) -> Boolean)?,
        private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
        private val onDataBackWithMsg: ((Any, String) -> Unit)?,
        private val onDataBack: ((Any) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A fresh holder is created on each invocation, so separate runs never share type or
        // callback state.
        val holder = RequestHolder<Any>()

        holder.type = PatientLabelListTypeToken().type
        holder.callback = ChoosePatientActivityGetPatientLabelListInlinedHttpGetDefaultClosure1x2()
        // Only form parameters and headers are set, and they are passed by name, so this GET has
        // no JSON body and no file part.
        val requestParams = RequestParams(formParams = params, headers = headers)
        realCallAndAddToScope(scope, holder, url, 0, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        // This runs only after realCallAndAddToScope returns, so dispatch reads whatever that call
        // left in the holder.
        DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
