/*
 * Fetches one page of blood reports for a given id and publishes the raw HTTP result through a
 * LiveData that observers read.
 */
package com.renvitec.doctor.mvvm.vm.bloodmgr

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.mvvm.model.bloodmgr.InnovativePageResponse as BloodReportData
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.httpGet

class VmReportList(application: Application) : BaseLceViewModel(application) {

    companion object {
        /**
         * Fixed page size sent as text with every request, so each page holds at most ten reports.
         */
        const val PAGE_SIZE = 10
    }

    /**
     * Set from the request callback in reportList, and each new response replaces the previous
     * value.
     */
    var reportData = MutableLiveData<HttpInfo>()

    val reportLiveData = MutableLiveData<HttpInfo>()

    /**
     * Builds the query map, with page number and size converted to strings, then issues a GET
     * whose callback stores the received HttpInfo in reportData and returns true.
     */
    fun reportList(telnerexId: String, pageIndex: Int) {
        val map = ArrayMap<String, Any?>().apply {
            put("weimaihao", telnerexId)
            put("pageNum", "$pageIndex")
            put("pageSize", "$PAGE_SIZE")
        }
        httpGet<BloodReportData>(
            url = "/innovation/getReportList".toPlatform0Url(),
            jobStore = this,
            params = map,
            lce = LceState(),
            isHttpCallExecuted = {
                reportData.value = it
                true
            }
        )
    }
}
