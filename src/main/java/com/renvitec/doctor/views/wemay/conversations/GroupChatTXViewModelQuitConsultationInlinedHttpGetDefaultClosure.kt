/*
 * Runs the quit-consultation GET request as a suspend function that is invoked with a
 * CoroutineScope. It fills a RequestHolder with a response type and a callback. It then hands the
 * holder, the URL, the params and the state hooks to realCallAndAddToScope and logs under the
 * holder's key. Last, it passes the same holder to DataCallbackUtils.dispatchData for the caller's
 * handlers.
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
 * 退出问诊的GET请求
 */
class GroupChatTXViewModelQuitConsultationInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((Any?, String) -> Unit)?,
    private val onDataBack: ((Any?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val requestHolder = RequestHolder<Any?>()
        requestHolder.type = CancelReasonsTypeToken().type
        requestHolder.callback = GroupChatTXViewModelQuitConsultationInlinedHttpGetDefaultClosure1x2()

        // The params map is sent as form parameters, and both maps may be null. They are passed on
        // unchanged.
        val requestParams = RequestParams(formParams = params, headers = headers)
        realCallAndAddToScope(scope, requestHolder, url, 0, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(
            requestHolder.key,
            true,
            "httpGetBySuspend"
        )

        // Dispatch comes last and uses the same holder that the call and the logging received,
        // along with both optional data handlers.
        DataCallbackUtils.dispatchData(
            "httpGet",
            requestHolder, onDataBackWithMsg, onDataBack
        )
    }
}
