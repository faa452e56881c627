/*
 * Requests the region list from the "/users/regions" platform URL in a coroutine scope tied to
 * this view model and a per-call LceState, parses it as RegionResponse, gives the HttpInfo to the
 * caller, then logs and dispatches the holder's data.
 */
package com.renvitec.doctor.views.account.register

import android.app.Application
import com.google.gson.reflect.TypeToken
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.g.region.RegionResponse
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

class SelectCityViewModel constructor(application: Application) : BaseLceViewModel(application) {

    fun onLoadFirstData(callBack: (HttpInfo?) -> Unit) {
        val httpUrl = "/users/regions".toPlatform0Url()

        // A new state object per load; the same instance goes to the job scope and to the request
        // call.
        val lceState = LceState()
        createJobScope(this, lceState).launch {
            val requestHolder = RequestHolder<RegionResponse>()
            // The TypeToken keeps the generic type for Gson parsing, and the callback casts the
            // parsed object.
            requestHolder.type = object : TypeToken<RegionResponse>() {}.type
            requestHolder.callback = { it as RegionResponse }
            val httpParams = RequestParams()
            // The executed-callback hands the call info to the caller and reports it as handled
            realCallAndAddToScope(
                this, requestHolder, httpUrl, 0, this@SelectCityViewModel, httpParams, lceState,
                null, null, { info: HttpInfo? -> callBack(info); true }
            )
            // These run after realCallAndAddToScope returns and reuse the holder's key and data.
            NetLogger.logMessage(requestHolder.key, true, "httpGetBySuspend")
            DataCallbackUtils.dispatchData("httpGet", requestHolder, null, null)
        }
    }
}
