/*
 * Loads order description info through a lazily created LiveData and posts the GET result to it.
 */
package com.renvitec.doctor.mvvm.vm.service

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.mvvm.vm.entitys.OrderDescInfo
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.httpGet

class VMOrderDesc(application: Application) : BaseLceViewModel(application) {
    private var orderDescLiveData: MutableLiveData<HttpInfo>? = null

    fun loadOrderDesc(): LiveData<HttpInfo> {
        if (orderDescLiveData == null) {
            orderDescLiveData = MutableLiveData()
        }
        // Unlike the card model, a new request is sent on every call, and each result replaces the
        // held value.
        val subUrl = "/me/order_desc".toPlatform0Url()
        httpGet<OrderDescInfo>(subUrl, jobStore = this, isHttpCallExecuted = { t: HttpInfo ->
            orderDescLiveData!!.value = t
            true
        })
        // The same LiveData is returned on each call, so existing observers also receive later
        // results.
        return orderDescLiveData!!
    }
}
