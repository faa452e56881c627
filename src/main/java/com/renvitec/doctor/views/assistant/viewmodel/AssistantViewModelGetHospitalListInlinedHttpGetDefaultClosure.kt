/*
 * Performs a suspending GET whose result is typed as InstitutionInfo. invoke prepares one
 * RequestHolder with a Gson type and a HospitalHandler callback, wraps params and headers in
 * RequestParams, and hands everything to realCallAndAddToScope in the given scope. After that
 * call, the holder's key is logged and the same holder goes to dispatchData with both result
 * callbacks.
 */
package com.renvitec.doctor.views.assistant.viewmodel

import com.renvitec.doctor.views.assistant.model.InstitutionInfo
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

class AssistantViewModelGetHospitalListInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((InstitutionInfo?, String) -> Unit)?,
    private val onDataBack: ((InstitutionInfo?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<InstitutionInfo>()
        // A TypeToken subclass yields the reflected Type for InstitutionInfo, which is stored on
        // the holder before the call.
        val type: Type = HospitalTypeToken().type
        holder.type = type
        holder.callback = HospitalHandler()

        val reqParams = RequestParams(
            params,
            headers = headers,
        )
        // The three hooks are nullable and are forwarded unchanged, like the scope, tracker and
        // LCE state.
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
