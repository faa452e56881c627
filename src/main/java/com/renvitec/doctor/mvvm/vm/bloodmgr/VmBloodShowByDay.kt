/*
 * Fetches the blood records for a report over a date range and keeps the HttpInfo response in a
 * lazily created LiveData. The two timestamps are turned into date strings with the same pattern
 * before they are sent. The callback writes with !!, so observers must call
 * getOrCreateReportLiveData before the response comes back.
 */
package com.renvitec.doctor.mvvm.vm.bloodmgr

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.mvvm.model.bloodmgr.PressurePage as PressurePageDtoData
import com.renvitec.doctor.utils.DateUtil
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.httpGet
import com.renvitec.net.util.createJobScope
import kotlinx.coroutines.launch

/***
 * 查询某天的血压
 */
class VmBloodShowByDay(application: Application) : BaseLceViewModel(application) {

    /**
     * This stays null until the first getOrCreateReportLiveData call, and that first instance is
     * reused after that.
     */
    private var reportLiveData: MutableLiveData<HttpInfo>? = null
    fun getOrCreateReportLiveData():MutableLiveData<HttpInfo>{
        return reportLiveData?:MutableLiveData<HttpInfo>().also {
            reportLiveData = it
        }
    }
    fun getRecordByDays(reportId:String,weimaihao:String, startTime: Long, endTime: Long
    ){
        val params = ArrayMap<String, Any?>()
        params["reportId"] = reportId
        params["weimaihao"] = weimaihao

        // Both bounds are formatted with the same pattern, and nothing here checks that startTime
        // is not later than endTime.
        val startDate = DateUtil.long2Str(startTime, DateUtil.DEFAULT_DATE_WITH_SPLIT)
        val endDate = DateUtil.long2Str(endTime, DateUtil.DEFAULT_DATE_WITH_SPLIT)

        params["startDate"] = startDate
        params["endDate"] = endDate

        val url = "/innovation/getRecordsByDate".toPlatform0Url()
        // Each call gets its own LceState, which both createJobScope and httpGet use.
        val lce = LceState()

        createJobScope(this@VmBloodShowByDay, lce).launch {
            httpGet<PressurePageDtoData>(
                url, this@VmBloodShowByDay, params,null,lce, null, null, {
                    // This throws if getOrCreateReportLiveData has not been called yet. The lambda
                    // returns true after storing the response.
                    reportLiveData!!.value = it
                    true
                })
        }
    }
}
