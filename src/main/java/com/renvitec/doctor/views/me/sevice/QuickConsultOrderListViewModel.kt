/*
 * Fetches a quick-consultation order's details and submits a grab request for it, both as GET
 * calls to platform URLs built with toPlatform0Url. Each response is passed as HttpInfo to the
 * caller's callback instead of being handled here.
 */
package com.renvitec.doctor.views.me.sevice

import android.app.Application
import android.text.TextUtils
import com.google.gson.JsonObject
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.entity.QuickConsultOrderDetailInfo
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.httpGet

/**
 * 快速咨询患者列表VM
 */
class QuickConsultOrderListViewModel(application: Application) :
    BaseLceViewModel(application) {
    fun getOrderDesc(scId: String?, action: String?, timestamp: String?, callBack: (HttpInfo?) -> Unit) {
        val params: HashMap<String, String?> = hashMapOf()
        params["scId"] = scId?:""
        // A null or empty action is sent as "0", and a null or empty timestamp as an empty string,
        // so no parameter is null.
        params["action"] = if (TextUtils.isEmpty(action)) "0" else action
        params["timestamp"] = if (TextUtils.isEmpty(timestamp)) "" else timestamp
        // The lambda forwards the possibly null HttpInfo, then returns true to httpGet.
        httpGet<QuickConsultOrderDetailInfo>("/speed_consult/order_desc".toPlatform0Url(), this, params = params, isHttpCallExecuted = {
            callBack(it)
            true
        })
    }


    fun grabOrder(mCurrentOrderInfo: QuickConsultOrderDetailInfo, callBack: (HttpInfo?) -> Unit) {
        val params: HashMap<String, String?> = hashMapOf()
        // Unlike getOrderDesc, scId is copied from the order without an empty-string fallback.
        params["scId"] = mCurrentOrderInfo.scId
        httpGet<JsonObject>("/speed_consult/grab_order".toPlatform0Url(), this, params = params, isHttpCallExecuted = {
            callBack(it)
            true
        })

    }

}
