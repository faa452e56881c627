/*
 * Serves card info through a LiveData that is created lazily and filled by a GET to the card
 * endpoint, reusing any result it already holds; also tracks in AppScope storage whether the card
 * is being viewed for the first time.
 */
package com.renvitec.doctor.mvvm.vm.service

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.net.AppScope
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.entity.BusinessCardInfo
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.httpGet

class VMMyVisitingCard(application: Application) : BaseLceViewModel(application) {
    private var cardLiveData: MutableLiveData<HttpInfo>? = null
    fun loadCardInfo(): LiveData<HttpInfo> {
        if (cardLiveData == null) {
            cardLiveData = MutableLiveData()
        }
        // Requests only while no value is set, so later calls return the held result without
        // sending a new request.
        if (cardLiveData!!.value == null) {
            val subUrl = "/me/card".toPlatform0Url()
            // 获取到个人名片信息
            httpGet<BusinessCardInfo>(subUrl, jobStore = this, isHttpCallExecuted = { httpInfo: HttpInfo? ->
                cardLiveData!!.value = httpInfo
                true
            })
        }
        return cardLiveData!!
    }

    /**
     * 是否第一次查看
     */
    fun isFirstCardView(): Boolean {
        val value: Boolean = AppScope.getBoolean2("_my_card_again_")
        // Storing true here makes only the first call ever return true.
        if (!value) {
            AppScope.putValue("_my_card_again_", true)
        }
        return !value
    }

    override fun onCleared() {
        cardLiveData = null
    }
}
