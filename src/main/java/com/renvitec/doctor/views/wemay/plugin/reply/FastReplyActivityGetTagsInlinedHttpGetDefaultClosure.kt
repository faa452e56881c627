/*
 * Runs one GET request for a list of Tag values inside a coroutine scope and passes the result to
 * the caller's callbacks. The class is itself a suspend function of CoroutineScope, so it can be
 * invoked like a lambda. Each invoke builds a fresh RequestHolder and fills in its Gson type and
 * cast. It then sends the params and headers through realCallAndAddToScope, logs under the
 * holder's key, and dispatches the holder to onDataBackWithMsg and onDataBack.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

import com.renvitec.net.base.HttpInfo
import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.Tag
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

internal class FastReplyActivityGetTagsInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((List<Tag>, String) -> Unit)?,
    private val onDataBack: ((List<Tag>) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<List<Tag>>()
        // The anonymous TypeToken subclass keeps the full List<Tag> type at runtime, which a plain
        // class literal would lose to erasure.
        holder.type = object : TypeToken<List<Tag>>() {}.type
        // Because of erasure only the List part of this cast is checked.
        holder.callback = { data: Any? -> data as List<Tag> }

        val requestParams = RequestParams(formParams = params, headers = headers)

        // Passes 0 here, where the post closure passes 1. The holder is handed over already
        // carrying its type and callback.
        realCallAndAddToScope(scope, holder, url, 0, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)

        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")

        DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
