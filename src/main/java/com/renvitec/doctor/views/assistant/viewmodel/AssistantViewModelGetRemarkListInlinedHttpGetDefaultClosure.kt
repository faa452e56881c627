/*
 * Performs a suspending GET whose result is a list of LabelInfo. invoke fills a RequestHolder with
 * the Type from RemarkTypeToken and a RemarkHandler callback, builds RequestParams from params and
 * headers, and runs realCallAndAddToScope in the given scope. The same holder is then logged by
 * its key and passed to dispatchData with onDataBackWithMsg and onDataBack.
 */
package com.renvitec.doctor.views.assistant.viewmodel

import com.renvitec.doctor.views.assistant.model.LabelInfo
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

class AssistantViewModelGetRemarkListInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((List<LabelInfo>?, String) -> Unit)?,
    private val onDataBack: ((List<LabelInfo>?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<List<LabelInfo>>()
        // The TypeToken subclass keeps the LabelInfo type argument, which a List class literal
        // alone would lose to erasure.
        val type: Type = RemarkTypeToken().type
        holder.type = type
        holder.callback = RemarkHandler()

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
        // Either result callback may be null, and both are passed through as given.
        DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
