/*
 * Suspend function object that fetches a TXTokenInfo with requestMode 0. It prepares a
 * RequestHolder with its Gson type and a cast callback, then runs realCallAndAddToScope in the
 * given scope with the stored url, params, headers, lce and predicate lambdas. Afterwards it logs
 * under "httpGetBySuspend" and hands the holder to DataCallbackUtils, which passes the data to
 * onDataBackWithMsg or onDataBack.
 */
package com.renvitec.doctor.third.wmim

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.TXTokenInfo
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class WmImSDKLoginInlinedHttpGetDefaultClosure(
        private val url: String,
        private val jobStore: JobTracker,
        private val params: Map<String, Any?>,
        private val headers: Map<String, Any?>,
        private val lce: LceState,
        private val isHttpExecutedCanceled: () -> Boolean,
        private val isHttpError: (HttpInfo) -> Boolean,
        private val isHttpCallExecuted: (HttpInfo) -> Boolean,
        private val onDataBackWithMsg: (data: TXTokenInfo, msg: String?) -> Unit,
        private val onDataBack: (TXTokenInfo) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<TXTokenInfo>()
        // The anonymous TypeToken subclass keeps TXTokenInfo as the runtime type that the response
        // is parsed into.
        holder.type = object : TypeToken<TXTokenInfo>() {}.type
        holder.callback = { data -> data as TXTokenInfo }
        // Form params pass through unchanged, but header values go through toString, so a null
        // header value is sent as the text "null".
        realCallAndAddToScope(
                coroutineScope = scope,
                httpResultData = holder,
                url = url,
                requestMode = 0,
                jobStore = jobStore,
                paramsWrapper = RequestParams(formParams = params, headers = headers.mapValues { it.value.toString() }),
                lce = lce,
                isHttpExecutedCanceled = { isHttpExecutedCanceled() },
                isHttpError = isHttpError,
                isHttpCallExecuted = isHttpCallExecuted)
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        // Dispatch reads the same holder that the call filled, so it has to come after
        // realCallAndAddToScope in this coroutine.
        DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
