/*
 * Requests one page of doctor-patient groups, ten per page, from the platform's circle endpoint.
 * It passes the parsed GroupPage to the success callback; on an HTTP error it calls the error
 * callback and shows the error message as a toast.
 */
package com.renvitec.doctor.views.me.sevice

import android.app.Application
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.entity.GroupPage
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.httpGet

class GroupListViewModel(application: Application) : BaseLceViewModel(application) {

    /**
     * 医生群列表
     */
    fun onLoadFirstData(pageNumber: Int, error: () -> Unit, success: (GroupPage) -> Unit) {
        val param = hashMapOf<String, String?>()
        param["pageSize"] = "10"
        // The caller's pageNumber is zero-based but the request's pageNum is one-based, so
        // pageNumber 0 sends "1".
        param["pageNum"] = (pageNumber + 1).toString()
        val url = "/circle/doctor_patient_groups".toPlatform0Url()
        httpGet<GroupPage>(url, this, params = param, isHttpError = {
            error.invoke()
            ToastHelper.showError(it.message)
            false
        }, onDataBack = {
            success.invoke(it)
        })
    }
}
