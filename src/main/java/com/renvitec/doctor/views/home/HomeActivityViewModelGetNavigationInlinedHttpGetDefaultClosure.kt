/*
 * Suspend block that runs the bottom-tab navigation GET request in the given coroutine scope and
 * delivers a BottomDataBean to the caller. It builds a RequestHolder typed by NavigationTypeToken,
 * with a callback that casts the parsed value. The call goes through realCallAndAddToScope with
 * the stored url, job tracker, LCE state and the cancel, error and executed hooks. It then logs
 * the holder's key and dispatches the holder to onDataBackWithMsg and onDataBack.
 */
package com.renvitec.doctor.views.home

import com.renvitec.doctor.views.home.bean.BottomDataBean
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class HomeActivityViewModelGetNavigationInlinedHttpGetDefaultClosure(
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
        val holder = RequestHolder<BottomDataBean>().apply {
            type = NavigationTypeToken().type
            // The callback only casts to the nullable BottomDataBean?, so a null result passes
            // while a value of another type fails the cast.
            callback = {
                it as BottomDataBean?
            }
        }
        // Params become form parameters and are sent with the headers.
        val requestParams = RequestParams(formParams = params, headers = headers)
        realCallAndAddToScope(scope, holder, url, 0, jobStore, requestParams, lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)
        NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
        // Dispatch reads the same holder that the call above filled.
        DataCallbackUtils.instance.dispatchData("httpGet", holder, onDataBackWithMsg, onDataBack)
    }
}
