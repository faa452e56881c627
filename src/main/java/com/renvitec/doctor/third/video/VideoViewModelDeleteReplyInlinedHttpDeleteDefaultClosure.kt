/*
 * Performs one DELETE request in a caller-supplied coroutine scope and hands the outcome to the
 * supplied callbacks. invoke fills a RequestHolder typed as Any and runs realCallAndAddToScope
 * with method code 3, the job tracker and the lce state. It then logs and dispatches from that
 * same holder, so both of those steps come after the call.
 */
package com.renvitec.doctor.third.video

import com.google.gson.reflect.TypeToken
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class VideoViewModelDeleteReplyInlinedHttpDeleteDefaultClosure(private val url: String, private val jobStore: JobTracker, private val params: Map<String, Any?>, private val headers: Map<String, Any>, private val lce: LceState, private val isHttpExecutedCanceled: (() -> Boolean)?, private val isHttpError: ((net: Any) -> Boolean)?, private val isHttpCallExecuted: ((net: Any) -> Boolean)?, private val onDataBackWithMsg: ((net: Any, errorMsg: String) -> Unit)?, private val onDataBack: ((net: Any) -> Unit)? ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<Any>()
        holder.type = object : TypeToken<Any>() {}.type
        holder.callback = VideoViewModelDeleteReplyInlinedHttpDeleteDefaultClosure1x2()

        // Params go as form fields, and each header value is turned into text with toString, so an
        // Int 5 is sent as "5".
        val p = RequestParams(formParams = params, headers = headers.mapValues { it.value.toString() })
        // request method 3: DELETE
        realCallAndAddToScope(scope, holder, url, 3,  jobStore, p, lce, isHttpExecutedCanceled?.let { f -> { f(); Unit } }, isHttpError, isHttpCallExecuted)

        NetLogger.logMessage(holder.key, true, "httpDeleteBySuspend")
        DataCallbackUtils.dispatchData("httpDelete", holder, onDataBackWithMsg, onDataBack)
    }
}
