/*
 * Runs one GET request for checkCompleteById as a suspend function value that holds its URL, query
 * parameters, headers and callbacks. invoke creates a holder typed as Any and sends it with method
 * code 0 through realCallAndAddToScope. It then logs under the holder's key and forwards the
 * holder to DataCallbackUtils.dispatchData together with the message and plain data callbacks.
 */
package com.renvitec.doctor.views.assistant.viewmodel
import com.renvitec.net.base.HttpInfo

import com.google.gson.reflect.TypeToken
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

// ============================================================================
// 网络请求 - checkCompleteById HTTP GET
// ============================================================================

/**
 * checkCompleteById 发起的 HTTP GET 请求协程体
 *
 * @param url 接口URL
 * @param jobStore JobTracker实例，用于管理请求Job
 * @param params 请求参数Map
 * @param headers 请求头Map
 * @param lce 加载状态回调
 * @param isHttpExecutedCanceled 判断HTTP请求是否被取消的回调
 * @param isHttpError HTTP请求出错时的回调
 * @param isHttpCallExecuted HTTP请求执行完成的回调
 * @param onDataBackWithMsg 带消息的数据回调
 * @param onDataBack 数据回调
 */
class AssistantViewModelCheckCompleteByIdInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((Any?, String) -> Unit)?,
    private val onDataBack: ((Any?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val httpResultData = RequestHolder<Any>()
        // The anonymous TypeToken subclass gives Gson a runtime Type. For Any that is plain
        // Object, so no model class shapes the parsed result.
        httpResultData.type = object : TypeToken<Any>() {}.type
        httpResultData.callback = {}
        // Only form parameters and headers are named here. The JSON body, file fields and
        // multipart flag keep their RequestParams defaults.
        val requestParams = RequestParams(formParams = params, headers = headers)
        realCallAndAddToScope(
            scope,
            httpResultData,
            url,
            0, // 0: GET
            jobStore,
            requestParams,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )
        // This runs only after realCallAndAddToScope returns, so the key logged is whatever the
        // holder carries by then. An exception from that call skips both this line and dispatch.
        NetLogger.logMessage(httpResultData.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData("httpGet", httpResultData, onDataBackWithMsg, onDataBack)
    }
}
