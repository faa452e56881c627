package com.renvitec.doctor.views.assistant.viewmodel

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
 * Suspend closure that runs one GET expecting a Boolean body and routes it to the supplied
 * callbacks.
 */
class AssistantViewModelReceiveSomeOneInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val params: MutableMap<String, String>?,
    private val headers: MutableMap<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: Function0<Boolean>,
    private val isHttpError: Function1<Any?, Unit>,
    private val isHttpCallExecuted: Function1<Any?, Unit>,
    private val onDataBackWithMsg: Function2<Any?, Any?, Unit>,
    private val onDataBack: Function1<Any?, Unit>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<Boolean>()

        // The TypeToken must stay Boolean so the parsed body matches the cast done in the
        // callback.
        holder.type = object : TypeToken<Boolean>() {}.type

        // The callback casts the parsed value to Boolean. If the body parses to something else, it
        // throws ClassCastException.
        holder.callback = { it as Boolean }

        val reqP = RequestParams(
            formParams = params,
            headers = headers
        )

        // request method: 0 = GET
        scope.realCallAndAddToScope(
            holder,
            url,
            0,
            jobStore,
            reqP,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )
        // Logged after the call returns, so the key reflects the request that actually ran.
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")

        // Dispatch happens only after the call step, so callbacks see the holder's final state.
        DataCallbackUtils.dispatchData(
            "httpGet", holder, onDataBackWithMsg, onDataBack
        )
    }
}
