/*
 * Performs one PUT request whose body is the given json object, in a caller-supplied coroutine
 * scope, and passes the outcome to the supplied callbacks. The holder is typed as Any, and its
 * callback only casts the value. The call uses method code 2, and only after it do logging and
 * dispatchData read the same holder.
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

class VideoViewModelEditReplyInlinedHttpPutDefaultClosure(private val url: String, private val jobStore: JobTracker, private val json: Any?, private val headers: Map<String, Any>, private val lce: LceState, private val isHttpExecutedCanceled: (() -> Boolean)?, private val isHttpError: ((net: Any) -> Boolean)?, private val isHttpCallExecuted: ((net: Any) -> Boolean)?, private val onDataBackWithMsg: ((net: Any, errorMsg: String) -> Unit)?, private val onDataBack: ((net: Any) -> Unit)? ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<Any>()
        holder.type = object : TypeToken<Any>() {}.type
        holder.callback =  { netT -> netT as Any
        }

        // Only json and headers are set here, with every header value converted by toString; no
        // form fields are sent.
        val p = RequestParams(json = json, headers = headers.mapValues { it.value.toString() })
        // request method 2: PUT
        realCallAndAddToScope(scope, holder, url, 2,  jobStore, p, lce, isHttpExecutedCanceled?.let { f -> { f(); Unit } }, isHttpError, isHttpCallExecuted)

        NetLogger.logMessage(holder.key, true, "httpPutBySuspend")
        DataCallbackUtils.dispatchData("httpPut", holder, onDataBackWithMsg, onDataBack)
    }
}
