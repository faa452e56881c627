/*
 * Runs inside a coroutine scope to fetch an InstitutionDetail through the shared network helper.
 * It first sets up a RequestHolder with the response type and a callback. It then wraps the params
 * and headers in RequestParams and hands everything to realCallAndAddToScope. Only after that call
 * returns does it log the result and dispatch it to onDataBackWithMsg and/or onDataBack.
 */
package com.renvitec.doctor.views.home
import com.renvitec.net.base.HttpInfo

import com.renvitec.base.entity.InstitutionDetail
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call

class HomeViewModelLoadOrganizationDetailInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((InstitutionDetail?, String) -> Unit)?,
    private val onDataBack: ((InstitutionDetail?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val requestHolder: RequestHolder<InstitutionDetail> = RequestHolder()
        // The type comes from a type token so the generic holder knows which class to parse the
        // response into. It must be set before the call below.
        requestHolder.type = InstitutionDetailTypeToken().type
        requestHolder.callback = HomeViewModelLoadOrganizationDetailInlinedHttpGetDefaultClosure1x2()

        // There is no JSON body, no files and multipart is off. The "file" argument is only a
        // field name that goes unused without files.
        val requestParams = RequestParams(
            params,
            null,
            "file",
            null,
            false,
            headers
        )
        // Passes 0 in this slot, where the POST closure in this package passes 1 to the same
        // helper.
        realCallAndAddToScope(
            scope,

            requestHolder,
            url,
            0,
            jobStore,
            requestParams,
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted
        )

        // Logging and dispatch both read from requestHolder, which realCallAndAddToScope filled
        // in, so they must come after that call.
        NetLogger.logMessage(requestHolder.key, true, "httpGetBySuspend")
        DataCallbackUtils
            .dispatchData("httpGet", requestHolder, onDataBackWithMsg, onDataBack)
    }
}
