/*
 * Loads the detail of one purchased service for a given order and delivers the parsed body to
 * success, while HTTP errors are shown as a toast instead of reaching the caller.
 */
package com.renvitec.doctor.views.social.patients

import android.app.Application
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.entity.AlreadyBuyServiceDetailInfo
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.httpGet

class AlreadyBuyServiceDetailInfoViewModel(application: Application) :
    BaseLceViewModel(application) {

    fun onLoadFirstData(
        serviceId: String,
        orderId: String,
        success: (body: AlreadyBuyServiceDetailInfo) -> Unit
    ) {
        val params = HashMap<String, String>()
        params["id"] = serviceId        // 服务明细id
        params["orderId"] = orderId
        val url = "/app/patient_purchased/get".toPlatform0Url()

        // Each call creates its own LceState rather than sharing one.
        val lce = LceState()
        httpGet<AlreadyBuyServiceDetailInfo>(
            url, this@AlreadyBuyServiceDetailInfoViewModel, params = params, lce = lce,
            isHttpError = { it: HttpInfo ->
                ToastHelper.showDefault(it.message)
                false
            }, onDataBack = {
                success(it)
            }
        )
    }
}
