package com.renvitec.doctor.views.me.setting

import android.app.Application
import com.renvitec.base.net.toPlatform3Url
import com.renvitec.doctor.models.entity.setting.AuthoritiesAppInfo
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.httpGet

/**
 * Loads the list of authorized apps; the caller receives only the HttpInfo, never the parsed list.
 */
class AuthListViewModel(application: Application) : BaseLceViewModel(application) {

    fun onLoadFirstData(callBack: (HttpInfo?) -> Unit) {
        var url = "/oc/oauthcenter/oauth/list".toPlatform3Url()

        // the result list itself is not used; the caller only gets the HttpInfo once the call has run
        httpGet<List<AuthoritiesAppInfo>>(url = url, jobStore = this, isHttpCallExecuted = {
            callBack(it)
            true
        })
    }

}
