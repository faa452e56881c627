/*
 * Runs initData as a suspendable GET: the holder expects a PostPatientGroupInfo checked by
 * InitDataCallback, and only the query params and headers are packed into RequestParams. Once the
 * call in the given scope returns, the holder's key is logged and the holder goes to the data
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

// initData http get
class EditPatientGroupActivityInitDataInlinedHttpGetDefaultClosure(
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
        val requestHolder = RequestHolder<Any>()
        requestHolder.type = PostPatientGroupInfoTypeToken().type
        requestHolder.callback = InitDataCallback()

        // Named arguments let the GET leave out the body, file and multipart options that the POST
        // closures pass.
        val requestParams = RequestParams(formParams = params, headers = headers)

        // 0 selects the GET method
        realCallAndAddToScope(scope, requestHolder, url, 0, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)

        // This is logged under httpGetBySuspend and dispatched with the httpGet tag, unlike the
        // POST closures.
        NetLogger.logMessage(requestHolder.key, true, "httpGetBySuspend")
        DataCallbackUtils.dispatchData("httpGet", requestHolder, onDataBackWithMsg, onDataBack)
    }
}
