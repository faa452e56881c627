/*
 * Drives the login screen by sending verification-code and login POST requests and publishing
 * their results through two LiveData fields. Each request builds an ArrayMap of form fields and
 * resolves its path with toPlatform4Url. It then launches a coroutine in a scope built from a
 * dialogState() value, runs the call with realCallAndAddToScope, and logs the result.
 * DataCallbackUtils.dispatchData then hands the result to a lambda that writes LiveData.
 * handleLoginSuccess is separate from the requests: it stores the user, reports the sign-in, syncs
 * cid, sends a widget broadcast and starts HomeActivity.
 */
package com.renvitec.doctor.mvvm.common.net

import android.app.Activity
import android.app.Application
import android.os.Build
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.renvitec.base.dao.UserSession
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.net.user.UserInfo
import com.renvitec.base.util.CryptoUtil2
import com.renvitec.doctor.models.entity.VerifyCodeInfo
import com.renvitec.doctor.utils.biz.DeskWidgetBroadUtils
import com.renvitec.doctor.utils.biz.SyncCidUtil
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.base.dialogState
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import com.renvitec.net.util.createJobScope
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.launch

class LoginViewModel(application: Application) : BaseLceViewModel(application) {
    /**
     * Gets either the UserInfo parsed by postLogin or a placeholder with userId -1 from the lambda
     * passed to realCallAndAddToScope, so observers can tell the two apart by userId.
     */
    val userInfoLiveData = MutableLiveData<UserInfo>()
    /**
     * Set only by requestVerifyCode's success lambda, which always posts the same fixed message
     * and never the response body.
     */
    val verifyCodeLiveData = MutableLiveData<VerifyCodeInfo>()

    private fun syncCid(activity: Activity) {
        SyncCidUtil.syncCid(activity)
    }

    private fun bindUser(userId: Long, activity: Activity) {
        DeskWidgetBroadUtils.sendUpdateBroadcast(activity, userId)
    }

    /**
     * logout is cleared before the save so the stored user is not marked logged out. The save also
     * comes before onProfileSignIn, which takes its ID from UserSession rather than from userInfo.
     */
    fun handleLoginSuccess(activity: Activity, userInfo: UserInfo) {
        userInfo.logout = false
        UserSession.saveCurrentUser(userInfo)
        MobclickAgent.onProfileSignIn(UserSession.userIdText)
        syncCid(activity)
        bindUser(userInfo.userId, activity)
        activity.startActivities(
            arrayOf(
                HomeActivity.newIntent(
                    activity,
                    0
                )
            )
        )
    }

    /**
     * Runs the same steps as handleLoginSuccess, with the two parameters in reverse order.
     */
    fun handleLoginSuccessSwapped(userInfo: UserInfo, activity: Activity) {
        userInfo.logout = false
        UserSession.saveCurrentUser(userInfo)
        MobclickAgent.onProfileSignIn(UserSession.userIdText)
        syncCid(activity)
        bindUser(userInfo.userId, activity)
        activity.startActivities(
            arrayOf(
                HomeActivity.newIntent(
                    activity,
                    0
                )
            )
        )
    }

    ///////////////////////////////////////////////////////////////////////////
    //                         网络请求
    ///////////////////////////////////////////////////////////////////////////
    fun requestVerifyCode(phoneNumber: String, type: String) {
        // client, device and from are fixed values, while type is passed through from the caller
        // unchanged.
        val paramArr = ArrayMap<String, String>()
        paramArr["phone"] = phoneNumber
        paramArr["client"] = "doctor"
        paramArr["device"] = "android"
        paramArr["from"] = "login"
        paramArr["type"] = type

        val url = "/medicalprovider/account/verify-code".toPlatform4Url()
        val lce = dialogState()

        // The same lce is passed to both createJobScope and realCallAndAddToScope, so the scope
        // and the call share one state.
        createJobScope(this, lce).launch {
            val requestHolder = RequestHolder<Any>().apply {
                // The response is parsed as Any because the success path never reads the payload.
                this.type = object : TypeToken<Any>() {}.type
                // casts the parsed data to the expected type
                callback = { it as Any }
            }

            val requestParams = RequestParams(paramArr, null, "file", null, false, null)

            realCallAndAddToScope(
                this,
                requestHolder,
                url,
                1,
                this@LoginViewModel,
                requestParams,
                lce,
                null,
                null,
                null
            )

            NetLogger.logMessage(requestHolder.key, true, "httpPostBySuspend")
            // The callback ignores the parsed value and posts a VerifyCodeInfo holding only the
            // fixed message.
            DataCallbackUtils.dispatchData(
                "httpPost",
                requestHolder,
                null,
                { _: Any ->
                    val verifyInfo = VerifyCodeInfo().apply {
                        message = "验证码已经发送，请注意查收。"
                    }
                    verifyCodeLiveData.value = verifyInfo
                }
            )
        }
    }

    fun postLogin(
        passwordMode: Boolean,
        phoneNumber: String,
        verifyCode: String,
        password: String,
        phoneId: String?,
        mode: String
    ) {
        // Values are nullable so that a null phoneId can be stored as is.
        val paramArr = ArrayMap<String, String?>()
        paramArr["cid"] = ""
        paramArr["phone"] = phoneNumber
        paramArr["phoneModel"] = Build.MODEL
        paramArr["phoneOS"] = "Android ${Build.VERSION.RELEASE}"
        paramArr["phoneId"] = phoneId
        paramArr["mode"] = mode
        paramArr["verifyCode"] = verifyCode

        // The password is encrypted and sent in both modes, and verifyCode is also sent in both.
        paramArr["password"] = CryptoUtil2.encrypt(password)

        // 动态修改 url
        var url = "/medicalprovider/account/password/login".toPlatform4Url()
        // With passwordMode true the password endpoint is kept; with false, for example an SMS
        // login, the request goes to the sms endpoint instead.
        if (!passwordMode) {
            url = "/medicalprovider/account/sms/login".toPlatform4Url()
        }
        val lce = dialogState()

        createJobScope(this, lce).launch {
            val requestHolder = RequestHolder<UserInfo>().apply {
                type = object : TypeToken<UserInfo>() {}.type
                // casts the parsed data to the expected type
                callback = { it as UserInfo }
            }
            val requestParams = RequestParams(paramArr, null, "file", null, false, null)
            realCallAndAddToScope(
                this,
                requestHolder,
                url,
                1,
                this@LoginViewModel,
                requestParams,
                lce,
                null,
                {
                    // Builds a placeholder UserInfo with userId -1 for userInfoLiveData, then
                    // returns false to realCallAndAddToScope.
                    val info = UserInfo().apply {
                        userId = -1
                    }
                    userInfoLiveData.value = info
                    false
                },
                null
            )

            NetLogger.logMessage(requestHolder.key, true, "httpPostBySuspend")
            // On success the parsed UserInfo is posted unchanged, and the observer decides whether
            // to call handleLoginSuccess.
            DataCallbackUtils.dispatchData(
                "httpPost",
                requestHolder,
                null
            ) { info: UserInfo ->
                userInfoLiveData.value = info
            }
        }
    }
}
