package com.renvitec.doctor.views.assistant.viewmodel

import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.Type

class AssistantViewModelGetRewardTipInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any>,
    private val headers: MutableMap<String, String>,
    private val lce: LceState,
    private val isHttpExecutedCanceled: () -> Boolean,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((Any?, String?) -> Unit)?,
    private val onDataBack: (Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The holder allows null here, but RewardTipHandler's cast rejects a null payload.
        val holder = RequestHolder<String?>()
        val type: Type = RewardTipTypeToken().type
        holder.setType(type)
        holder.setCallback(RewardTipHandler())

        val reqParams = RequestParams(
            params,
            headers = headers,
        )
        scope.realCallAndAddToScope(
            holder,
            url,
            0,
            jobStore,
            reqParams,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )
        // Runs after the suspending call completes; dispatch passes the result to
        // onDataBackWithMsg and onDataBack.
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
