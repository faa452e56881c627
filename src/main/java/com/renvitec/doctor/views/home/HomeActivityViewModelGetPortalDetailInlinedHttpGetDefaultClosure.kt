/*
 * Suspend block that runs the portal-detail GET request in the given coroutine scope and delivers
 * an InstitutionDetail to the caller. A RequestHolder typed by PortalDetailTypeToken carries a
 * casting callback into realCallAndAddToScope, along with the stored url, params, headers, job
 * tracker, LCE state and the cancel, error and executed hooks. The block then logs the holder's
 * key and dispatches the holder to onDataBackWithMsg and onDataBack.
 */
package com.renvitec.doctor.views.home

import com.renvitec.base.entity.InstitutionDetail
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class HomeActivityViewModelGetPortalDetailInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker,
    private val params: Map<String, Any?>,
    private val headers: Map<String, String>,
    private val lce: LceState,
    private val isHttpExecutedCanceled: () -> Boolean,
    private val isHttpError: (HttpInfo) -> Boolean,
    private val isHttpCallExecuted: (HttpInfo) -> Unit,
    private val onDataBackWithMsg: (Any?, String?) -> Unit,
    private val onDataBack: (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<InstitutionDetail>().apply {
            type = PortalDetailTypeToken().type
            // The cast targets the non-null InstitutionDetail, so a null parsed value fails here,
            // unlike the navigation request's nullable cast.
            callback = {
                it as InstitutionDetail
            }
        }
        // The parameters go in as form params beside the headers.
        realCallAndAddToScope(scope, holder, url, 0, jobStore, RequestParams(formParams = params, headers = headers), lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        DataCallbackUtils.instance.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
