/*
 * Performs a suspending GET whose result is a nullable String. invoke sets up a RequestHolder with
 * the Type from RewardTipTypeToken and a RewardTipHandler callback, wraps params and headers in
 * RequestParams, and runs realCallAndAddToScope in the supplied scope. Afterwards the holder's key
 * is logged, and the holder goes to dispatchData together with both optional callbacks.
 */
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
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((String?, String) -> Unit)?,
    private val onDataBack: ((String?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<String?>()
        // RewardTipTypeToken is declared as TypeToken<String?>, but the reflected Type is plain
        // String because Java types carry no nullability.
        val type: Type = RewardTipTypeToken().type
        holder.type = type
        holder.callback = RewardTipHandler()

        val reqParams = RequestParams(
            params,
            headers = headers,
        )
        realCallAndAddToScope(scope, holder,
            url,
            0,
            jobStore,
            reqParams,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
