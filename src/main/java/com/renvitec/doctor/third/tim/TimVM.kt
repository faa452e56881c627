/*
 * Loads the current doctor's account info from the platform and publishes it through LiveData for
 * observers.
 */
package com.renvitec.doctor.third.tim

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.models.entity.PersonalInfo
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.httpGet

class TimVM(application: Application) : BaseLceViewModel(application) {
    /**
     * 平台医生信息
     */
    var doctorInfoLiveData = MutableLiveData<PersonalInfo?>()

    /**
     *  查询平台医生信息
     */
    fun getDoctorInfo() {
        XLog2.debug("开始查询平台医生信息")
        // The map stays empty, so the request carries no parameters.
        val map = HashMap<String, Any>(4)
        // The callback stores null when the response is null, which clears any earlier value.
        httpGet<PersonalInfo>(
            url = "/me/account/info".toPlatform0Url(),
            jobStore = this,
            params = map,
            isHttpCallExecuted = {
                doctorInfoLiveData.value = it?.getData<PersonalInfo>()
                true
            }
        )
    }
}
