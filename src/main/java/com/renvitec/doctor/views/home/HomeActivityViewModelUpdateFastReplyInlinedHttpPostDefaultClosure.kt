/*
 * Runs one request as a suspend function in a caller-supplied coroutine scope. It builds a
 * RequestHolder typed by FastReplyTypeToken and bundles the constructor's body fields into
 * RequestParams. It passes both, together with the tracking and state callbacks, to
 * realCallAndAddToScope. Afterwards it logs under the holder's key and hands that same holder to
 * DataCallbackUtils, which delivers to onDataBackWithMsg and onDataBack.
 */
package com.renvitec.doctor.views.home

import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope
import java.io.File

class HomeActivityViewModelUpdateFastReplyInlinedHttpPostDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val json: Any?,
    private val formParams: Map<String, String?>?,
    private val fileParamName: String?,
    private val files: List<File>?,
    private val needMultiPost: Boolean,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: () -> Boolean,
    private val isHttpError: (Any?) -> Unit,
    private val isHttpCallExecuted: (Any?) -> Unit,
    private val onDataBackWithMsg: ((String, Throwable?) -> Unit)?,
    private val onDataBack: (Result<*>) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val rh = RequestHolder<Any>()
        // rh is fully prepared before the call, because realCallAndAddToScope receives it and the
        // later log and dispatch read this same instance.
        rh.type = FastReplyTypeToken().type
        rh.callback = HomeActivityViewModelUpdateFastReplyInlinedHttpPostDefaultClosure1x2()

        var bodyData = RequestParams(
            form = formParams,
            json = json,
            fileParamName = fileParamName,
            files = files,
            isMultiPost = needMultiPost,
            headers = headers
        )

        realCallAndAddToScope(
            scope = scope,
            rh = rh,
            url = url,
            method = 1,
            jobStore = jobStore,
            bodyData = bodyData,
            lce = lce,
            isHttpExecutedCanceled = isHttpExecutedCanceled,
            isHttpError = isHttpError,
            isHttpCallExecuted = isHttpCallExecuted
        )
        // Logging and dispatch run only after the suspend call above returns.
        NetLogger.logMessage(rh.key, true, "httpPostBySuspend")
        // onDataBackWithMsg may be null.
        DataCallbackUtils.instance
            .dispatchData("httpPost", rh, onDataBackWithMsg, onDataBack)
    }
}
