/*
 * Runs one GET request whose result is typed as Boolean, as a suspend function value invoked with
 * a CoroutineScope. It gives a new RequestHolder the Boolean type and a cast callback, then wraps
 * the params and headers in RequestParams. It calls realCallAndAddToScope with method code 0, then
 * logs and dispatches through DataCallbackUtils in that order, using the same holder throughout.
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

class AssistantViewModelReceiveSomeOneInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((Boolean?, String) -> Unit)?,
    private val onDataBack: ((Boolean?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<Boolean>()

        // The anonymous TypeToken subclass captures Boolean as its type argument, so holder.type
        // becomes the java.lang.Boolean type.
        holder.type = object : TypeToken<Boolean>() {}.type

        // Any received value that is not a Boolean makes this cast throw ClassCastException.
        holder.callback = { it as Boolean }

        val reqP = RequestParams(
            formParams = params,
            headers = headers
        )

        // request method: 0 = GET
        realCallAndAddToScope(scope, holder,
            url,
            0,
            jobStore,
            reqP,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )
        // holder.key is read only after realCallAndAddToScope has returned, and it is logged with
        // the tag "httpGetBySuspend".
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")

        DataCallbackUtils.dispatchData(
            "httpGet", holder, onDataBackWithMsg, onDataBack
        )
    }
}
