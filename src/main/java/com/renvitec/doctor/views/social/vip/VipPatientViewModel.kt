/*
 * Fetches one page of VIP patients from the circles endpoint and hands the raw HttpInfo back to
 * the caller. The request runs in a job scope tied to this view model and a fresh LceState. The
 * RequestHolder carries the Gson type from VipPatientInfoType and a callback that casts the parsed
 * body. Once the call returns, the request is logged and then dispatched.
 */
package com.renvitec.doctor.views.social.vip

import android.app.Application
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.entity.VipPatientInfo
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.JobStoreScopes
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.launch

class VipPatientViewModel(application: Application) : BaseLceViewModel(application) {

    fun onLoadFirstData(pageNum: Int, callBack: (HttpInfo?) -> Unit) {
        val params = HashMap<String, String>(2).apply {
            // Callers pass a zero-based page that is sent one-based, so 0 becomes "1"; the page
            // size is fixed at 10.
            this["pageNum"] = (pageNum + 1).toString()
            this["pageSize"] = "10"
        }
        val url = "/circles/vip_patients".toPlatform0Url()
        // Forwards every HttpInfo, including null, to the caller and always returns true.
        val httpCallExecuted: (HttpInfo?) -> Boolean = {
            callBack.invoke(it)
            true
        }
        val lceState = LceState()
        JobStoreScopes.createJobScope(this, lceState).launch {
            val requestInfo = RequestHolder<VipPatientInfo>().apply {
                type = VipPatientInfoType().type
                callback = {
                    it as VipPatientInfo
                }
            }
            realCallAndAddToScope(
                this,
                requestInfo,
                url,
                0,
                this@VipPatientViewModel,
                RequestParams(params, headers = null),
                lceState,
                null,
                null,
                httpCallExecuted
            )
            NetLogger.logMessage(requestInfo.key, true, "httpGetBySuspend")
            // Runs in the same coroutine after realCallAndAddToScope returns, so dispatch follows
            // the call and the log entry.
            DataCallbackUtils.dispatchData("httpGet", requestInfo, null, null)
        }
    }
}
