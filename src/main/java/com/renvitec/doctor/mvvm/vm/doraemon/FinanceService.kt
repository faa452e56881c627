/*
 * Sends a top-up request for a phone number to a test endpoint, refusing to run when the current
 * server alias is blocked. The alias read from AppScope both gates the call and is sent as the env
 * form field, formatted into a host URL. Success shows a toast; nothing else is reported back.
 */
package com.renvitec.doctor.mvvm.vm.doraemon

import android.app.Application
import androidx.collection.ArrayMap
import com.renvitec.base.net.AppScope
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.util.XLog2
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.LceState
import com.renvitec.net.httpPost

class FinanceService(application: Application) : BaseLceViewModel(application) {

    fun addFee(phone: String, fee: String) {
        val serverAlias = AppScope.getString2("current_profiler")
        // This is a substring test on the comma-joined text, so aliases such as pre or production,
        // or any fragment of that text, stop the request.
        if(BLOCKED_ENVIRONMENTS.contains(serverAlias)){
            XLog2.error("生产及预发环境不支持该操作")
            return
        }
        val map = ArrayMap<String,String>().apply {
            put("phone",phone)
            put("money",fee)
        }
        val url = "http://test1.app.example/databank/pay/chargeMoney".toPlatform0Url()
        XLog2.debugWithTag("FinanceService", "serverAlias==$serverAlias")
        // The endpoint stays fixed; only this env field changes with the selected alias.
        map.put("env","http://${serverAlias}.app.example")
        val lce = LceState()
        // Posts the map as form fields and handles only the success callback, which shows a toast.
        httpPost<Any>(
            url = url,
            jobStore = this,
            formParams = map,
            lce = lce,
            onDataBack = { ToastHelper.showDefault("充值成功") }
        )
    }

    companion object{
        const val BLOCKED_ENVIRONMENTS = "pre,production"

    }

}
