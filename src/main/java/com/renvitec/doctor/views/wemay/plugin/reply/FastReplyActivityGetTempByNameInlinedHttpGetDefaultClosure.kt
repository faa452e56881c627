/*
 * Performs a GET request whose body is read as a single FastReplyInfo, using the same steps as the
 * tag-list closure. Invoking this suspend function of CoroutineScope creates a new RequestHolder
 * and sets its Gson type and cast. It sends the form params and headers with the tracker, LCE
 * state and hook lambdas through realCallAndAddToScope. It then logs under holder.key and hands
 * the holder to DataCallbackUtils so whichever result callbacks were given can receive the value.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

import com.renvitec.net.base.HttpInfo
import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.FastReplyInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

internal class FastReplyActivityGetTempByNameInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((FastReplyInfo, String) -> Unit)?,
    private val onDataBack: ((FastReplyInfo) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<FastReplyInfo>()
        holder.type = object : TypeToken<FastReplyInfo>() {}.type
        // The cast targets a non-null type, so null or any other type makes it throw.
        holder.callback = { data: Any? -> data as FastReplyInfo }

        val requestParams = RequestParams(formParams = params, headers = headers)

        // Type and callback must be set before this call, since the holder is passed in as it
        // stands.
        realCallAndAddToScope(scope, holder, url, 0, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)

        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")

        DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
