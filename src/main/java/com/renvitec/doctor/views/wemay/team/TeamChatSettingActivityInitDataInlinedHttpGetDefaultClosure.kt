/*
 * Suspend function object that runs one HTTP request in a given coroutine scope and passes the
 * result to callbacks. It prepares a RequestHolder typed for TeamChatSettingInfo, makes the call
 * with form parameters and headers, logs under the holder's key, and then dispatches the data to
 * whichever data callbacks are set.
 */
package com.renvitec.doctor.views.wemay.team

import com.renvitec.doctor.models.entity.TeamChatSettingInfo
import com.google.gson.reflect.TypeToken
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

class TeamChatSettingActivityInitDataInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((Any, String) -> Unit)?,
    private val onDataBack: ((Any) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The holder carries the expected response type and its parser through the call
        val holder = RequestHolder<Any>()
        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson can read the
        // response as TeamChatSettingInfo.
        val type: Type = object : TypeToken<TeamChatSettingInfo>() {}.type
        holder.type = type
        val requestParams = RequestParams(formParams = params, headers = headers)
        // The same holder is passed here, so the logging and dispatch steps use it after this
        // call.
        realCallAndAddToScope(scope, holder, url, 0, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
