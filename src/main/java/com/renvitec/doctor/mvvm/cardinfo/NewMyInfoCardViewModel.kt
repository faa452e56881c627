/*
 * Loads the doctor's profile first and checks the audit result. If the doctor passes, it fetches
 * the QR code card list and publishes it through cardList for the activity to observe. Otherwise
 * it sends the user to identification verification instead of loading cards.
 */
package com.renvitec.doctor.mvvm.cardinfo

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.entity.DoctorDetailInfo
import com.renvitec.base.net.organization.OrganizationNetUtils
import com.renvitec.base.net.service.DoctorServiceUtils
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.doctor.mvvm.cardinfo.model.CheckInDoctorQrCodeInfoVOItem as CardInfo
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.LceState
import com.renvitec.net.httpGet

class NewMyInfoCardViewModel(application: Application) : BaseLceViewModel(application) {
    val cardList = MutableLiveData<List<CardInfo>>()

    /**
     * The activity is used only to start the verification screen when the doctor fails the audit
     * check.
     */
    fun onLoadFirstData(activity: Activity) {
        OrganizationNetUtils.loadDoctorInfo(this, LceState(notShowContentWhenSuccess = true)) { doctorInfo: DoctorDetailInfo? ->
            if (doctorInfo != null && doctorInfo.iAudited()) {
                val url = "dprs/api/check_in/institution/doctor_qrcode".toPlatform4Url()
                httpGet<List<CardInfo>>(
                    url = url,
                    jobStore = this,
                    lce = LceState()
                ) { data ->
                    cardList.value = data
                }
            } else {
                DoctorServiceUtils.navigateToIdentificationVerify(
                    activity,
                    "我的名片", (doctorInfo?.authStatus ?: 0).toString()
                )
            }
        }
    }
}
