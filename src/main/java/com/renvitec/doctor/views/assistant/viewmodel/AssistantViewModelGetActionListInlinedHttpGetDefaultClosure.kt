/*
 * Runs the getActionList GET request as a suspend function value and delivers the result as a list
 * of AssistantActionInfo. invoke builds a holder whose element type is captured with a TypeToken,
 * sends it with the stored query parameters and headers through realCallAndAddToScope, then logs
 * and dispatches that same holder. Both data callbacks are typed to the same list type as the
 * holder.
 */
package com.renvitec.doctor.views.assistant.viewmodel
import com.renvitec.net.base.HttpInfo

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.views.assistant.bean.AssistantActionInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

// ============================================================================
// 网络请求 - getActionList HTTP GET
// ============================================================================

/**
 * getActionList 发起的 HTTP GET 请求协程体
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
class AssistantViewModelGetActionListInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((List<AssistantActionInfo>?, String) -> Unit)?,
    private val onDataBack: ((List<AssistantActionInfo>?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val httpResultData = RequestHolder<List<AssistantActionInfo>>()
        // Generic type arguments are erased at runtime, so the anonymous TypeToken subclass is
        // what carries List<AssistantActionInfo> to Gson. A bare List class would leave the
        // element type unknown.
        httpResultData.type = object : TypeToken<List<AssistantActionInfo>>() {}.type
        httpResultData.callback = {}
        // Named arguments pass only form parameters and headers. Every other RequestParams field
        // stays at its default.
        val requestParams = RequestParams(formParams = params, headers = headers)
        // The same holder instance is afterwards read for its key and handed to dispatchData, so
        // it links the request, the log entry and the callbacks.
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
        NetLogger.logMessage(httpResultData.key, true, "httpGetBySuspend")
        // The callback parameter types must change together with the holder's type argument above,
        // or the typed callbacks and the parsed data no longer agree.
        DataCallbackUtils.dispatchData("httpGet", httpResultData, onDataBackWithMsg, onDataBack)
    }
}
