/*
 * Callback that forwards the received DoctorDetailInfo to AppSessionManager.updateDoctorDetail,
 * passing a null value through unchanged.
 */
package com.renvitec.doctor.views.home

import com.renvitec.base.entity.DoctorDetailInfo
import com.renvitec.base.global.AppSessionManager

/**
 * getDoctorInfo 中把医生信息写入会话的回调
 */
internal class HomeViewModelGetDoctorInfoClosure internal constructor() : (DoctorDetailInfo?) -> Unit {
    override fun invoke(it: DoctorDetailInfo?) {
        AppSessionManager.updateDoctorDetail(it)
    }
}
