/*
 * Runs createOrUpdate as a suspendable POST: it builds a RequestHolder typed for Any with a
 * CreateOrUpdateCallback, packs the body, form fields, files and headers into RequestParams, runs
 * the call in the given scope, then logs the holder's key and hands the holder to the data
 * callbacks.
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

// createOrUpdate http post
class EditPatientGroupActivityCreateOrUpdateInlinedHttpPostDefaultClosure(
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
        // The type and callback must be on the holder before it is handed to the call.
        requestHolder.type = ObjectTypeToken().type
        requestHolder.callback = CreateOrUpdateCallback()

        // All six request options are passed positionally, so their order must follow the
        // RequestParams parameter order.
        val requestParams = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers)

        // 1 selects the POST method
        realCallAndAddToScope(scope, requestHolder, url, 1, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)

        // Logging and dispatch come after the suspending call, so they see the holder as the call
        // left it.
        NetLogger.logMessage(requestHolder.key, true, "httpPostBySuspend")
        DataCallbackUtils.dispatchData("httpPost", requestHolder, onDataBackWithMsg, onDataBack)
    }
}
