package com.renvitec.doctor.views.social.choice

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.SaveChoosePatientInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class ChoosePatientActivityGetChoosePatientInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String?, String?>,
    private val headers: Map<String?, String?>,
    private val lce: LceState?,
    private val isHttpExecutedCanceled: Function0<RequestHolder<ArrayList<SaveChoosePatientInfo>>>,
    private val isHttpError: Function1<Exception?, Unit>,
    private val isHttpCallExecuted: Function1<RequestHolder<ArrayList<SaveChoosePatientInfo>>, Unit>,
    private val onDataBackWithMsg: Function2<Int?, String?, Unit>,
    private val onDataBack: Function1<ArrayList<SaveChoosePatientInfo?>?, Unit>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Builds one request holder per call, so concurrent loads never share a callback or type.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val httpResultData = RequestHolder<ArrayList<SaveChoosePatientInfo>>()
        //获取其泛型type
        val type = object : TypeToken<ArrayList<SaveChoosePatientInfo>>() {}.type
        httpResultData.type = type
        httpResultData.callback = GetChoosePatientOnResult()

        // Passes 0 here, as the other GET closure does. Logging and dispatch below run only after
        // this call returns, so they see whatever it left in the holder.
        realCallAndAddToScope(scope,
            httpResultData,
            url,
            0,
            jobStore,
            RequestParams(params, headers = headers),
            lce,
            isHttpExecutedCanceled,
            isHttpError,
            isHttpCallExecuted)
        NetLogger.logMessage(httpResultData.key, true, "httpGetBySuspend")

        // The holder's result goes to either the message callback or the data callback, based on
        // what the call produced.
        DataCallbackUtils.dispatchData("httpGet", httpResultData, onDataBackWithMsg, onDataBack)
    }
}
