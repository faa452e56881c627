/*
 * Supplies a wallet payment token through one LiveData, using a token already held by
 * FinanceTokenStore when one exists and otherwise requesting one over HTTP. A fetched token is
 * saved with its expiry before it is published. Both paths publish a map whose single "token"
 * entry holds the token.
 */
package com.renvitec.doctor.mvvm.vm.service

import android.app.Application
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.mvvm.vm.entitys.PayToken
import com.renvitec.doctor.util.common.FinanceTokenStore
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.httpGet

class VMWallet(application: Application) : BaseLceViewModel(application) {
    /**
     * Every call returns this same instance, so an observer attached once receives both stored and
     * fetched tokens.
     */
    private var tokenData = MutableLiveData<Map<String, String>>()
    fun fetchPayToken(): MutableLiveData<Map<String, String>> {

        // 获取钱包支付token
        // Read where saveToken below keeps it (and logout clears it): AppScope's store.
        val token = FinanceTokenStore.getToken()
        // A null or empty stored token falls through to the request; a non-empty one is published
        // at once.
        if (!TextUtils.isEmpty(token)) {
            val objectMap = ArrayMap<String, String>()
            objectMap["token"] = token
            tokenData.value = objectMap
            return tokenData
        }

        val endPoint = "/me/pay".toPlatform0Url()

        // On error a toast is shown and false is returned; on success the token is saved first, so
        // later calls can use it without a request.
        httpGet<PayToken>(endPoint, this, isHttpError = {
            ToastHelper.showError(it.message)
            false
        }) { obj ->
            FinanceTokenStore.saveToken(
                obj.weimaipayToken,
                obj.expiredDateTime
            )
            val objectMap = ArrayMap<String, String>()
            objectMap["token"] = obj.weimaipayToken
            tokenData.value = objectMap
        }

        // This returns before the request finishes, and the value arrives later in the success
        // callback.
        return tokenData
    }
}
