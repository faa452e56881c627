/*
 * Startup view model that runs three network requests and exposes each outcome through LiveData.
 * It reports the install channel with the device id and a system number, loads the start-up
 * agreement text, and checks whether the stored session is still valid. Each request uses this
 * view model as its job store, and its callbacks write into the matching LiveData that the caller
 * observes. checkLogin first inspects the local session. Only a user who looks logged in is
 * checked against the server; otherwise local user records are cleared and an analytics event is
 * sent.
 */
package com.renvitec.doctor.mvvm.vm.start

import android.app.Application
import android.os.Build
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.renvitec.base.dao.UserInfoDao
import com.renvitec.base.dao.UserSession
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.AppScope
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.net.toPlatform2Url
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.net.user.UserInfo
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.AgreementInfoData
import com.renvitec.doctor.mvvm.vm.entitys.LoginStateInfo
import com.renvitec.doctor.utils.biz.SyncCidUtil
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.notStarted
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost
import com.renvitec.net.util.createJobScope
import com.umeng.analytics.MobclickAgent
import java.util.HashMap
import kotlinx.coroutines.launch

class VMLaunch(application: Application) : BaseLceViewModel(application) {

    /**
     * Created on the first fetchChannelInformation call and reused afterwards, so repeated calls
     * return the same LiveData instance.
     */
    private var channelInformation: MutableLiveData<HttpInfo>? = null
    private var channelText: MutableLiveData<String>? = null

    fun fetchChannelInformation(deviceId: String): MutableLiveData<HttpInfo> {
        channelInformation ?: run { channelInformation = MutableLiveData() }
        val headers = ArrayMap<String, String>().apply {
            put("appChannel", ProfilerUtils.channelCode)
            put("deviceId", deviceId)
            // sysNumber comes from a string resource, falls back to a fixed default when empty,
            // and is then cut to its first six characters; for example, a nine-character value
            // keeps only characters one to six.
            var sysNo = getApplication<Application>().resources.getString(R.string.x_channel_source_number)
            if (TextUtils.isEmpty(sysNo)) {
                sysNo = "10006"
            }
            if (sysNo.length > 6)
                sysNo = sysNo.substring(0, 6)
            put("sysNumber", sysNo)
        }
        // The callback publishes the raw HttpInfo rather than a parsed body, so observers see only
        // the call outcome.
        httpPost<Any>(
            url = "usercenter/api/user/uploadDownloadChannel".toPlatform4Url(),
            jobStore = this,
            json = headers,
            isHttpCallExecuted = { info: HttpInfo? ->
                channelInformation!!.value = info
                true
            }
        )
        return channelInformation!!
    }

    /**
     * Shared across calls. On an HTTP error it receives null, so observers must handle a missing
     * agreement.
     */
    private val privacyAgreement: MutableLiveData<String> = MutableLiveData()

    fun fetchPrivacyAgreement(): MutableLiveData<String> {
        val url = "/api/cms/doctor_app/start_popup".toPlatform2Url()
        val lce = notStarted()
        httpGet<AgreementInfoData>(
            url = url,
            jobStore = this,
            lce = lce,
            isHttpError = { _: HttpInfo ->
                privacyAgreement.postValue(null)
                false
            },
            onDataBack = { data: AgreementInfoData? ->
                privacyAgreement.postValue(data?.value)
            }
        )
        return privacyAgreement
    }

    /**
     * True only after the server answers with status "0"; false when there is no session, the
     * request fails or any other status is returned.
     */
    var loginState = MutableLiveData<Boolean>()

    /**
     * 检查是否登陆，并更新
     */
    fun checkLogin() {
        val userInfo: UserInfo? = UserSession.currentUser
        // A missing user, a set logout flag or a user code of 0 all count as logged out, without
        // contacting the server.
        if (userInfo == null
                || userInfo.logout || userInfo.userCode == 0L) {
            loginState.value = false
            val mApplication = Utils.getApp()
            val userInfoDao = UserInfoDao(mApplication)
            userInfoDao.deleteAll()

            val event = "NeedLogin"
            val params = java.util.HashMap<String, String>(3)
            // Each value is concatenated onto an empty string so booleans and ids become text; the
            // word null is recorded when there was no user.
            params["Logout"] = ("" + if (userInfo == null) "null" else userInfo.logout)
            params["UserId"] = ("" + if (userInfo == null) "null" else userInfo.userId)
            params["Token"] = AppSessionManager.getToken()
            MobclickAgent.onEvent(getApplication<Application>(), event, params)
        } else {
            SyncCidUtil.syncCid(getApplication<Application>())
            val headers = HashMap<String, Any>()
            headers["cid"] = ""
            headers["phoneModel"] = Build.MODEL
            headers["phoneOS"] = "Android " + Build.VERSION.RELEASE
            val deviceId = AppScope.getStringAttribute("device_id")
            headers["phoneId"] = deviceId
            headers["registerId"] = UserSession.userIdText

            val url = "/medicalprovider/account/login-check".toPlatform4Url()
            // Besides reporting false, a failed check also empties the stored token.
            val onError: (HttpInfo) -> Boolean = {
                loginState.value = false
                AppSessionManager.setToken("")
                false
            }
            val onData: (LoginStateInfo) -> Unit = { it ->
                if ("0".equals(it.status)) {
                    loginState.value = true
                    val hospitalIds = it.hospitalIds
                    // Hospital ids are saved only when the response includes them; otherwise
                    // previously stored ids stay untouched.
                    if (hospitalIds != null) {
                        UserSession.setHospitalIds(hospitalIds)
                    }
                } else {
                    loginState.value = false
                }
            }
            val lce = LceState()
            // The closure receives the URL, headers, lce and both callbacks positionally and runs
            // inside a scope bound to this view model and lce.
            createJobScope(this, lce).launch(
                block = VMLaunchLoginCheckInlinedHttpPostDefaultClosure(
                    url, this, headers, null, "file", null, false, null,
                    lce, null, onError, null, null, onData
                )
            )
        }
    }

}
