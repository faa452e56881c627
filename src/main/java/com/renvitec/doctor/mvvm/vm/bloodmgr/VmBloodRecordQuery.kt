/*
 * Requests the blood records for one report, optionally narrowed to a week, and keeps the response
 * in a LiveData. The request's success lambda writes to that LiveData with !!, so
 * getOrCreateReportLiveData must be called before the response arrives.
 */
package com.renvitec.doctor.mvvm.vm.bloodmgr

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.mvvm.model.bloodmgr.PressurePageResponse as GetBloodRecsByWeekData
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.httpGet
import com.renvitec.net.util.createJobScope
import kotlinx.coroutines.launch

class VmBloodRecordQuery(application: Application) : BaseLceViewModel(application) {

    /**
     * This stays null until getOrCreateReportLiveData first runs, and every call after that
     * returns the same instance.
     */
    private var reportLiveData: MutableLiveData<HttpInfo>? = null
    fun getOrCreateReportLiveData(): MutableLiveData<HttpInfo> {
        return reportLiveData ?: MutableLiveData<HttpInfo>().also {
            reportLiveData = it
        }
    }

    fun getRecordByWeekIndex(reportId: String, weekNum: Int, weimaihao: String) {
        val params = ArrayMap<String, Any?>()
        params["reportId"] = reportId
        // If weekNum is zero or negative, the weekNum key is left out, while a weekNum of 3 is
        // sent as the string "3".
        if (weekNum > 0) {
            params["weekNum"] = "$weekNum"
        }
        params["weimaihao"] = weimaihao

        val url = "/innovation/getRecordByReportId".toPlatform0Url()
        // A new LceState is made for each request and shared by the job scope and httpGet.
        val lce = LceState()

        createJobScope(this@VmBloodRecordQuery, lce).launch {
            httpGet<GetBloodRecsByWeekData>(
               url, this@VmBloodRecordQuery, params,null,lce, null, null, {
                    // This throws if reportLiveData was never created.
                    reportLiveData!!.value = it
                    true
                })
        }
    }
}
