/*
 * Requests the signed-in account's info from the path "/me/account/info", after toPlatform0Url
 * resolves it, inside a job scope tied to this view model and a new LceState. The call's HttpInfo
 * reaches the caller through onLoadFirstData's callback, and the decoded body passes through the
 * holder's callback.
 */
package com.renvitec.doctor.views.me.person

import android.app.Application
import com.google.gson.reflect.TypeToken
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.entity.PersonalInfo
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import com.renvitec.net.util.createJobScope
import kotlinx.coroutines.launch

class PersonInfomationViewModel(application: Application) : BaseLceViewModel(application) {

    fun onLoadFirstData(callBack: (HttpInfo?) -> Unit) {
        val url = "/me/account/info".toPlatform0Url()
        val lce = LceState()
        // Passes each HttpInfo to the caller's callBack and then returns true in every case.
        val isHttpCallExecuted: (HttpInfo?) -> Boolean = { callBack(it); true }
        createJobScope(this, lce).launch {
            run {
                // The TypeToken keeps the full PersonalInfo type so the body can be decoded into
                // that entity.
                val holder = RequestHolder<PersonalInfo>().also { holder -> holder.type = object : TypeToken<PersonalInfo>() {}.type
                // Only verifies that the payload is a PersonalInfo
                holder.callback = { data ->
                        val personalInfo = data as PersonalInfo
                } }
                val requestParams = RequestParams(null, headers = null)
                // The request shares the same lce as the enclosing scope and hands
                // isHttpCallExecuted through as its last argument.
                realCallAndAddToScope(this, holder, url, 0, this@PersonInfomationViewModel, requestParams, lce, null, null, isHttpCallExecuted)
                // Runs after the call so that holder.key is available for the log entry.
                NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
                DataCallbackUtils.dispatchData("httpGet", holder, null, null)
            }
        }
    }
}
