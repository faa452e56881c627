package com.renvitec.doctor.views.social.choice

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.PatientTagInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope

class ChoosePatientActivityGetPatientGroupListInlinedHttpGetDefaultClosure(
    private val url: String,
    private val jobStore: JobTracker?,
    private val params: Map<String?, String?>,
    private val headers: Map<String?, String?>,
    private val lce: LceState?,
    private val isHttpExecutedCanceled: Function0<RequestHolder<ArrayList<PatientTagInfo>>>,
    private val isHttpError: Function1<Exception?, Unit>,
    private val isHttpCallExecuted: Function1<RequestHolder<ArrayList<PatientTagInfo>>, Unit>,
    private val onDataBackWithMsg: Function2<Int?, String?, Unit>,
    private val onDataBack: Function1<ArrayList<PatientTagInfo?>?, Unit>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Same flow as the patient-list GET, typed for tag lists. The element type is fixed by the
     * TypeToken below.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val httpResultData = RequestHolder<ArrayList<PatientTagInfo>>()
        //获取其泛型type
        val type = object : TypeToken<ArrayList<PatientTagInfo>>() {}.type
        httpResultData.type = type
        httpResultData.callback = GetPatientGroupListOnResult()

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

        // onDataBack accepts a nullable list of nullable elements, so receivers must handle null
        // entries.
        DataCallbackUtils.dispatchData("httpGet", httpResultData, onDataBackWithMsg, onDataBack)
    }
}
