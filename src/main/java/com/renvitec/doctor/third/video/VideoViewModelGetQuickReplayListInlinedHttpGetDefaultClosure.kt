/*
 * Performs one GET request for quick reply data in a caller-supplied coroutine scope and forwards
 * the outcome to the supplied callbacks. A RequestHolder typed QuickList<QuickReply> carries the
 * parse type and a cast callback into realCallAndAddToScope with method code 0. Logging and
 * dispatchData then read that holder.
 */
package com.renvitec.doctor.third.video

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.QuickList
import com.renvitec.doctor.models.entity.QuickReply
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class VideoViewModelGetQuickReplayListInlinedHttpGetDefaultClosure(private val url: String, private val jobStore: JobTracker, private val params: Map<String, Any>, private val headers: Map<String, Any>, private val lce: LceState, private val isHttpExecutedCanceled: (() -> Boolean)?, private val isHttpError: ((net: Any) -> Boolean)?, private val isHttpCallExecuted: ((net: Any) -> Boolean)?, private val onDataBackWithMsg: ((net: Any, errorMsg: String) -> Unit)?, private val onDataBack: ((net: Any) -> Unit)? ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<QuickList<QuickReply>>()
        // The anonymous TypeToken subclass keeps the generic argument at runtime, which a plain
        // class literal would lose to erasure.
        holder.type = object : TypeToken<QuickList<QuickReply>>() {}.type
        // At runtime the cast checks only QuickList, and the QuickReply argument goes unchecked.
        holder.callback =  { netT -> netT as QuickList<QuickReply>
        }

        val p = RequestParams(formParams = params, headers = headers.mapValues { it.value.toString() })
        // request method 0: GET
        realCallAndAddToScope(scope, holder, url, 0,  jobStore, p, lce, isHttpExecutedCanceled?.let { f -> { f(); Unit } }, isHttpError, isHttpCallExecuted)

        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
