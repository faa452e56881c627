/*
 * Runs one request for a FastReplyInfo as a suspend function over the caller's CoroutineScope.
 * Each invoke builds a holder whose Gson type comes from FastReplyTypeToken and wraps params as
 * form params alongside headers. It then calls realCallAndAddToScope with the lifecycle state and
 * hooks, logs the holder's key, and passes the holder to dispatchData with both callbacks.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

import com.renvitec.net.base.HttpInfo
import com.renvitec.doctor.models.entity.FastReplyInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * The stored values are reused by every invoke, while each invoke builds its own holder.
 */
class FastTempLibActivityGetTempListByTagNameInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((FastReplyInfo, String) -> Unit)?,
    private val onDataBack: ((FastReplyInfo) -> Unit)?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val holder = RequestHolder<FastReplyInfo>().apply {
            type = FastReplyTypeToken().type
            callback = { bean: FastReplyInfo ->
                //关注 ，处理截获点
            }
        }
        val realParams = RequestParams(formParams = params, headers = headers)
        // The holder's type and callback are set before this call, so they are in place when the
        // holder is passed in.
        realCallAndAddToScope(coroutineScope, holder, url, 0, jobStore, realParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
