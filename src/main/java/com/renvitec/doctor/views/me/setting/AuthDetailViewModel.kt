/*
 * Sends two GET requests to the platform's OAuth center, and both are keyed by the same client id.
 * One fetches that client's authorization detail as AuthoritiesAppInfo, and the other cancels the
 * authorization. Each request passes this ViewModel as jobStore. Each one forwards the resulting
 * HttpInfo straight to the caller's callback and returns true from isHttpCallExecuted.
 */
package com.renvitec.doctor.views.me.setting

import android.app.Application
import com.renvitec.base.net.toPlatform3Url
import com.renvitec.doctor.models.entity.setting.AuthoritiesAppInfo
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.httpGet

class AuthDetailViewModel(application: Application) : BaseLceViewModel(application) {

    /**
     * 取消授权
     */
    fun onCancelAuthBiz(mClientId: String, callBack: (isSuccess: HttpInfo?) -> Unit) {
        // The map is sized for its single entry, the clientId.
        val params = HashMap<String, String>(1)
        params["clientId"] = mClientId
        val url = ("/oc/oauthcenter/oauth/cancel/authorize").toPlatform3Url()
        // The cancel response body is typed as Any, so callers read only the HttpInfo they
        // receive.
        httpGet<Any>(url = url, jobStore = this, params = params, isHttpCallExecuted = {
            callBack(it)
            true
        })
    }

    /**
     * 加载授权详情
     */
    fun onLoadFirstData(clientId: String, callBack: (isSuccess: HttpInfo?) -> Unit) {
        val params = HashMap<String, String>(1)
        params["clientId"] = clientId
        val url = ("/oc/oauthcenter/oauth/detail").toPlatform3Url()
        httpGet<AuthoritiesAppInfo>(url = url, jobStore = this, params = params, isHttpCallExecuted = {
            callBack(it)
            true
        })
    }
}
