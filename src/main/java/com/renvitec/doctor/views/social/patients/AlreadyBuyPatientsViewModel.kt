/*
 * Requests one page of patients who bought a given service detail and hands the response, as
 * HttpInfo, straight to the caller's callback, with no parsing and no state kept in the view
 * model.
 */
package com.renvitec.doctor.views.social.patients

import android.app.Application
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.entity.AlreadyBuyPatientListInfo
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.httpGet

class AlreadyBuyPatientsViewModel(application: Application) :
    BaseLceViewModel(application) {

    fun onLoadFirstData(
        serviceId: String,
        currentPage: Int,
        callBack: (info: HttpInfo?) -> Unit
    ) {
        val params = HashMap<String, String>()
        params["id"] = serviceId    // 服务明细id
        // The caller's page index is shifted up by one, so currentPage 0 is sent as pageNum 1.
        params["pageNum"] = (currentPage + 1).toString()  // 页码
        params["pageSize"] = "10"   // 页条数

        val lce = LceState()
        httpGet<AlreadyBuyPatientListInfo>(
            "/app/patient_purchased/query".toPlatform0Url(), this@AlreadyBuyPatientsViewModel, params = params, lce = lce,
            isHttpCallExecuted = { info ->
                callBack(info)
                true
            }
        )
    }
}
