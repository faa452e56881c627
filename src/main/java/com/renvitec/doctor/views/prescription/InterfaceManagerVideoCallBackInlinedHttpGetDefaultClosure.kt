/*
 * Runs a suspending GET whose response is parsed as VideoSignInfo. It builds a RequestHolder that
 * carries the Gson type, then runs the request in the given scope with the stored form params,
 * headers, LCE state and hooks. It then logs the request key and hands the holder to the two data
 * callbacks.
 */
package com.renvitec.doctor.views.prescription

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.VideoSignInfo
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class InterfaceManagerVideoCallBackInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((VideoSignInfo, String) -> Unit)?,
    private val onDataBack: ((VideoSignInfo) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val data = RequestHolder<VideoSignInfo>()
        // The anonymous subclass keeps the generic argument at runtime, so the response body can
        // be parsed as a nullable VideoSignInfo.
        val sType = object : TypeToken<VideoSignInfo?>() {}.type
        data.type = sType
        // Only checks the result type; the data is dispatched after the call completes.
        data.callback = { it as VideoSignInfo }
        realCallAndAddToScope(scope, data, url, 0, jobStore, RequestParams(formParams = params, headers = headers), lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(data.key, true, "httpGetBySuspend")
        // Both callbacks are nullable and are passed unchanged to DataCallbackUtils.
        DataCallbackUtils.dispatchData("httpGet", data, onDataBackWithMsg, onDataBack)
    }
}
