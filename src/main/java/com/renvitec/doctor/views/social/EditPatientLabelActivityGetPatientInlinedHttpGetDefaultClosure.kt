/*
 * Performs a suspending GET for a list of ChoosePatientInfo. It builds a typed request holder and
 * runs the call through realCallAndAddToScope with the caller's params, headers, job tracker, LCE
 * state and hooks. It then logs and dispatches the holder's result. Logging and dispatch happen
 * only after the suspending call returns.
 */
package com.renvitec.doctor.views.social

import com.renvitec.net.base.HttpInfo
import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.ChoosePatientInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

/**
 * GET 请求的协程体，结果解析为患者列表
 */
class EditPatientLabelActivityGetPatientInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, String>?,
    private val lce: LceState,
    private val isHttpExecutedCanceled: (() -> Unit)?,
    private val isHttpError: ((HttpInfo) -> Boolean)?,
    private val isHttpCallExecuted: ((HttpInfo) -> Boolean)?,
    private val onDataBackWithMsg: ((ArrayList<ChoosePatientInfo>, String) -> Unit)?,
    private val onDataBack: ((ArrayList<ChoosePatientInfo>) -> Unit)?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val handler = RequestHolder<ArrayList<ChoosePatientInfo>>().also {
            // The anonymous TypeToken subclass keeps the full generic list type at runtime, which
            // Gson needs to parse elements as ChoosePatientInfo rather than as generic maps.
            it.type = object : TypeToken<ArrayList<ChoosePatientInfo>>() {
            }.type
            it.callback = { output -> output as ArrayList<ChoosePatientInfo> }
        }

        // 0：GET 请求
        realCallAndAddToScope(scope, handler, url, 0, jobStore, RequestParams(formParams = params, headers = headers), lce, isHttpExecutedCanceled, isHttpError, isHttpCallExecuted)

        NetLogger.logMessage(handler.key, true, "httpGetBySuspend")

        // Both callbacks are handed over; which one receives the data is decided inside
        // DataCallbackUtils.
        DataCallbackUtils.dispatchData(
            "httpGet",
            handler,
            onDataBackWithMsg,
            onDataBack
        )
    }
}
