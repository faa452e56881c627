/*
 * Runs one suspend GET inside the caller's coroutine scope, with the response type taken from
 * SendTimesConfigTypeToken. invoke packs that type and a callback into a RequestHolder. It hands
 * the holder, together with the stored URL, params, headers, job tracker, load state and error
 * hooks, to realCallAndAddToScope. It then logs the holder key and passes the same holder to
 * DataCallbackUtils.dispatchData, which gets the onDataBack and onDataBackWithMsg hooks.
 */
package com.renvitec.doctor.views.wemay.conversations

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
 *
 *使用suspend 方式请求数据
 *
 *
 */
class PrivateChatTXViewModelGetSendTimesConfigInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((Any, String) -> Unit)?,
    private val onDataBack: ((Any) -> Unit)?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val requestHolder = RequestHolder<Any>().apply {
            // A TypeToken subclass keeps the generic type at runtime, which Gson needs to build
            // the right object.
            type = SendTimesConfigTypeToken().type
            callback = PrivateChatTXViewModelGetSendTimesConfigInlinedHttpGetDefaultClosure1x2()
        }
        // params become formParams; null maps and null hooks are passed on unchanged.
        realCallAndAddToScope(scope, requestHolder, url, 0, jobStore, RequestParams(formParams = params, headers = headers), lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        // Logs this holder's key under the tag httpGetBySuspend once the call returns.
        NetLogger.logMessage(requestHolder.key,true,"httpGetBySuspend")

        // Runs after the call and the log, on the same holder; because the holder is
        // RequestHolder<Any>, the data hooks receive Any.
        DataCallbackUtils.dispatchData("httpGet",requestHolder,onDataBackWithMsg = onDataBackWithMsg,onDataBack = onDataBack)
    }
}
