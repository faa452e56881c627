/*
 * Fetches hospital lists for registration, either by region or by typed keywords, through GET
 * requests on platform URLs. Each method builds a one-entry query map, issues the request bound to
 * this view model, and on an HTTP error runs the error callback and toasts the message, otherwise
 * passing the hospitals to the success callback.
 */
package com.renvitec.doctor.views.account.register

import android.app.Application
import android.text.Editable
import android.text.TextUtils
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.util.StringUtils.checkNull
import com.renvitec.doctor.g.region.HospitalResponse
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.httpGet

class SelectHospitalViewModel(application: Application) : BaseLceViewModel(application) {
    // Loads the hospitals of the given region
    fun onLoadFirstData(regionId: String, error: () -> Unit, success: (ArrayList<HospitalResponse.Hospital>) -> Unit) {
            val formParams = HashMap<String, String>(1)
            formParams["regionId"] = checkNull(regionId)
            // The body is a HospitalResponse wrapper, and only its hospitals list reaches the
            // caller.
            httpGet<HospitalResponse>("/users/hospitals".toPlatform0Url(), this,
                    params = formParams,
                    isHttpError = {
                        error.invoke()
                        ToastHelper.showDefault(it.message)
                        false
                    },
                    onDataBack = {
                        success.invoke(it.hospitals as ArrayList<HospitalResponse.Hospital>)
                    }
            )
    }
    fun searchHospital(text: Editable, error: () -> Unit, success: (ArrayList<HospitalResponse.Hospital>) -> Unit) {
        val formParams = HashMap<String, String>(1)
        // Empty text still sends the keywords key with an empty value; typing abc sends
        // keywords=abc.
        formParams["keywords"] = if (TextUtils.isEmpty(text)) "" else text.toString()
        // Unlike the region query, this body is parsed directly as a list of hospitals, with no
        // wrapper.
        httpGet<List<HospitalResponse.Hospital>>("/hospital/search".toPlatform0Url(), this,
                params = formParams,
                isHttpError = {
                    error.invoke()
                    ToastHelper.showDefault(it.message)
                    false
                },
                onDataBack = {
            success.invoke(it as ArrayList<HospitalResponse.Hospital>)
        })
    }
}
