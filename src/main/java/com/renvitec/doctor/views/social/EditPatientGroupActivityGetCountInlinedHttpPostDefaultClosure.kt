/*
 * Runs getCount as a suspendable POST whose response is typed as String and checked by
 * GetCountCallback; the captured options become RequestParams, and the call runs in the caller's
 * scope. Afterwards the holder's key is logged, and the holder is passed to the message-aware and
 * plain data callbacks.
 */
package com.renvitec.doctor.views.social

import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope
import java.io.File

// getCount http post
class EditPatientGroupActivityGetCountInlinedHttpPostDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val json: Any?,
    private val formParams: Map<String, Any?>?,
    private val fileParamName: String,
    private val files: List<File?>?,
    private val needMultiPost: Boolean,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((Any, String) -> Unit)?,
    private val onDataBack: ((Any) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val requestHolder = RequestHolder<Any>()
        // StringTypeToken gives the concrete String type, which is set along with the callback
        // before the holder goes to the call.
        requestHolder.type = StringTypeToken().type
        requestHolder.callback = GetCountCallback()

        // The arguments use the same positional order as the createOrUpdate closure, and that
        // order has to match the RequestParams constructor.
        val requestParams = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers)

        // 1 selects the POST method
        realCallAndAddToScope(scope, requestHolder, url, 1, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)

        // Both steps wait until the suspending call has returned.
        NetLogger.logMessage(requestHolder.key, true, "httpPostBySuspend")
        DataCallbackUtils.dispatchData("httpPost", requestHolder, onDataBackWithMsg, onDataBack)
    }
}
