/*
 * Loads doctor details through OrganizationNetUtils and publishes them on doctorInfoLiveData for
 * the profile screen. A successful call with a null body is shown as an error instead.
 */
package com.renvitec.doctor.views.me.person.news

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.entity.DoctorDetailInfo
import com.renvitec.base.net.organization.OrganizationNetUtils
import com.renvitec.frame.lce.LceError
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.LceState

class NewPersonViewModel(application: Application) : BaseLceViewModel(application) {
    /**
     * Updated only with non-null results.
     */
    val doctorInfoLiveData = MutableLiveData<DoctorDetailInfo>()
    fun loadDoctorInfo() {
        OrganizationNetUtils.loadDoctorInfo(
            this, LceState(),
            actionSuccess = { doctorInfo ->
                if (doctorInfo != null) {
                    doctorInfoLiveData.value = doctorInfo
                } else {
                    // A null body never reaches observers, and the LCE error state shows the
                    // message instead.
                    showError(LceError(true, errorMsg = "医生信息为空"))
                }
            })

    }
}
