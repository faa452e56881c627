/*
 * Sends a patient's remark to the server with an HTTP PUT and publishes the returned HttpInfo
 * through remarkData for observers.
 */
package com.renvitec.doctor.mvvm.vm.wemay.patient

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.httpPut

class WMPatientRemark(application: Application) : BaseLceViewModel(application) {
    private var remarkLiveData: MutableLiveData<HttpInfo?>? = null
    /**
     * The backing field is created on first read, so observers and saveRemark always share the
     * same LiveData instance.
     */
    val remarkData: MutableLiveData<HttpInfo?>
        get() {
            if (remarkLiveData == null) {
                remarkLiveData = MutableLiveData()
            }
            return remarkLiveData!!
        }


    fun saveRemark(weimaihao: String, remark: String) {
        // The request body holds two keys, remark and weimaihao.
        val jsonObject = ArrayMap<String, String>()
        jsonObject["remark"] = remark
        jsonObject["weimaihao"] = weimaihao
        // Whatever HttpInfo the callback receives, including null, replaces remarkData's value.
        httpPut<Any>(
            url = "/patient_user/remark".toPlatform0Url(),
            jobStore = this,
            json = jsonObject,
            isHttpCallExecuted = { httpInfo: HttpInfo? ->
                remarkData.value = httpInfo
                true
            }
        )
    }
}
