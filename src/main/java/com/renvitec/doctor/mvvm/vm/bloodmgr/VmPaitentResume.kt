/*
 * Fetches a record looked up by weimaihao and a paged history list through two GET requests. Each
 * request posts its HttpInfo result into its own lazily created LiveData. A caller must get each
 * LiveData from its getter before starting the matching request, because the result callback
 * dereferences that field with !!. Both requests resolve their path with toPlatform0Url and pass
 * this view model as jobStore.
 */
package com.renvitec.doctor.mvvm.vm.bloodmgr

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.mvvm.model.bloodmgr.HealthInfoResponse as ResumeData
import com.renvitec.doctor.mvvm.model.bloodmgr.ResumeSeeHistoryListResponse as SeeDoctorHisData
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.httpGet

/**
 * desc :  模型化：设置档案vm
 */
class VmPaitentResume(application: Application) : BaseLceViewModel(application) {
    /**
     * Stays null until getResumeLiveData runs for the first time.
     */
    private var resumeData: MutableLiveData<HttpInfo>? = null
    private var historyData: MutableLiveData<HttpInfo>? = null

    /**
     * 根据微脉号获取血压人员信息
     */
    fun getResumeLiveData(): MutableLiveData<HttpInfo> {
        // Created only once, so every observer shares the same instance across repeated requests.
        if (resumeData == null) {
            resumeData = MutableLiveData<HttpInfo>()
        }
        return resumeData!!
    }

    /**
     * 根据微脉号获取血压人员信息
     */
    fun getResumeById(weimaihao: String) {
        // The backend key is spelled "weimaihao" here but "telneRexHao" in seeDoctorHistory.
        val formParams = ArrayMap<String, Any?>()
        formParams["weimaihao"] = weimaihao

        val url = "/innovation/bloodPressureFileInfo".toPlatform0Url()
        val lce = LceState()
        // The callback writes the value directly, replacing any earlier result.
        httpGet<ResumeData>(
                url = url,
                jobStore = this,
                params = formParams,
                lce = lce,
                isHttpCallExecuted = {
                    resumeData!!.value = it
                    true
                }
        )
    }

    /**
     * 查看的人员列表
     */
    fun getHistoryLiveData(): MutableLiveData<HttpInfo> {
        if (historyData == null) {
            historyData = MutableLiveData<HttpInfo>()
        }
        return historyData!!
    }

    /**
     * 查看的人员列表
     */
    fun seeDoctorHistory(telnerexId: String, pageIndex: Int, type: Int) {
        val formParams = ArrayMap<String, Any?>()
        formParams["telneRexHao"] = telnerexId
        // Paging values go out as strings, so pageIndex 3 is sent as "3".
        formParams["pageNum"] = pageIndex.toString() + ""
        // The page size is fixed, so callers can only choose which page to fetch.
        formParams["pageSize"] = "10"
        formParams["type"] = type.toString() + ""
        val url = "/archive/self_built".toPlatform0Url()
        val lce = LceState()
        httpGet<SeeDoctorHisData>(
                url = url,
                jobStore = this,
                params = formParams,
                lce = lce,
                isHttpCallExecuted = {
                    historyData!!.value = it
                    true
                }
        )
    }

}
