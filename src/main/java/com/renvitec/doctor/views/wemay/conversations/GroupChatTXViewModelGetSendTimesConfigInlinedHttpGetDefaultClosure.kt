/*
 * Runs the send-times config GET as a suspend block for a coroutine scope, with the result typed
 * as a list of integers. invoke sets up the holder, makes the call with only query params and
 * headers, then logs the key and hands the List<Int> result to the caller's callbacks.
 */
package com.renvitec.doctor.views.wemay.conversations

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

/**
 * 获取发送次数配置的 HTTP GET 请求协程体
 */
class GroupChatTXViewModelGetSendTimesConfigInlinedHttpGetDefaultClosure(
    internal val url: String,
    internal val jobStore: JobTracker?,
    internal val params: Map<String, Any?>?,
    internal val headers: Map<String, String>?,
    internal val lce: LceState,
    internal val isHttpExecutedCanceled: (() -> Unit)?,
    internal val isHttpError: ((HttpInfo) -> Boolean)?,
    internal val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    internal val onDataBackWithMsg: ((List<Int>, String) -> Unit)?,
    internal val onDataBack: ((List<Int>) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 使用解析后的泛型类型：List<Integer>
        val holder = RequestHolder<List<Int>>()
        // The anonymous TypeToken subclass keeps the Int element type at runtime, which a plain
        // List class reference would lose to erasure.
        holder.type = object : TypeToken<List<Int>>() {}.type
        holder.callback = { t -> }

        // Only params and headers are named, so json, files and the multipart flag stay at
        // RequestParams' defaults.
        realCallAndAddToScope(scope, holder, url, 0, jobStore, RequestParams(formParams = params, headers = headers), lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)

        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        // The callbacks are typed for List<Int>, which matches the holder's type set above.
        DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
