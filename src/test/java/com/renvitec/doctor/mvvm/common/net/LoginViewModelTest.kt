/*
 * Runs SMS and password login through LoginViewModel against the local backend, and also sends a
 * raw login request through the app's interceptors. Each login test waits on userInfoLiveData,
 * where a refusal is posted as userId -1. A fresh view model is used for each retry so that its
 * LiveData starts null. The header test builds an OkHttpClient from the three interceptors alone,
 * then reads what the backend received.
 */
package com.renvitec.doctor.mvvm.common.net

import android.app.Activity
import backend.BaseRoutes
import backend.ViewsRoutes
import com.renvitec.base.dao.UserSession
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.util.CryptoUtil2
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.mvvm.common.net.interceptor.HeaderInterceptor
import com.renvitec.doctor.mvvm.common.net.interceptor.LogInterceptor
import com.renvitec.doctor.mvvm.common.net.interceptor.SignInterceptor
import com.renvitec.doctor.views.home.HomeActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 3: SMS and password login through LoginViewModel; job 4: the app's request headers. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    private val phone = "13900007003"
    /**
     * Set by setUp; its registerId is the userId that a successful login must report.
     */
    private lateinit var account: BaseRoutes.Account

    @Before
    fun setUp() {
        StartSupport.pointAppAtBackend()
        // Reuses the account when it already exists, so repeated runs on the same backend don't
        // create a second one.
        account = BaseRoutes.accounts().byPhone(phone) ?: BaseRoutes.accounts().create(phone, "Abc12345", "登录医生")
    }

    @Test
    fun smsLoginWithTheSentCodeOpensHome() {
        val vm = LoginViewModel(RuntimeEnvironment.getApplication())
        vm.requestVerifyCode(phone, "sms")
        // The code request is asynchronous; the message checked next is the one the backend's send
        // answer produced.
        StartSupport.await("code sent") { vm.verifyCodeLiveData.value != null }
        assertEquals("验证码已经发送，请注意查收。", vm.verifyCodeLiveData.value!!.message)
        // The backend records the code it sent. The wrong code below is that code plus one,
        // wrapped at 10000 and padded to four digits, so "0999" becomes "1000" and "9999" becomes
        // "0000".
        val code = ViewsRoutes.sentCode(phone)!!

        // a wrong code: the failed login is posted as user -1
        vm.postLogin(false, phone, ((code.toInt() + 1) % 10000).toString().padStart(4, '0'), "", null, "sms")
        StartSupport.await("refused") { vm.userInfoLiveData.value != null }
        assertEquals(-1L, vm.userInfoLiveData.value!!.userId)

        // A second view model, because the first one's LiveData already holds the -1 user and the
        // await below would pass at once.
        val vm2 = LoginViewModel(RuntimeEnvironment.getApplication())
        vm2.postLogin(false, phone, code, "", null, "sms")
        StartSupport.await("signed in") { vm2.userInfoLiveData.value != null }
        val user = vm2.userInfoLiveData.value!!
        assertEquals(account.registerId, user.userId)

        val from = StartSupport.launch(Activity::class.java)
        // Stores the session and starts home from the given activity; the next two lines check
        // both effects.
        vm.handleLoginSuccess(from, user)
        assertEquals(account.registerId.toString(), UserSession.userIdText)
        assertEquals(HomeActivity::class.java.name, shadowOf(from).nextStartedActivity.component!!.className)
    }

    @Test
    fun passwordLoginRefusesAWrongPassword() {
        val vm = LoginViewModel(RuntimeEnvironment.getApplication())
        vm.postLogin(true, phone, "", "Wrong999", null, "password")
        StartSupport.await("refused") { vm.userInfoLiveData.value != null }
        assertEquals(-1L, vm.userInfoLiveData.value!!.userId)

        val vm2 = LoginViewModel(RuntimeEnvironment.getApplication())
        vm2.postLogin(true, phone, "", "Abc12345", null, "password")
        StartSupport.await("signed in") { vm2.userInfoLiveData.value != null }
        assertEquals(account.registerId, vm2.userInfoLiveData.value!!.userId)
    }

    @Test
    fun requestsCarryTheAppsHeadersAndTheTokenIsRefreshedFromTheAnswer() {
        // The outgoing request must carry this token, while the session must end up with the one
        // from the answer.
        AppSessionManager.setToken("old-token")
        val client = OkHttpClient.Builder()
            .apply { listOf(SignInterceptor(), LogInterceptor(), HeaderInterceptor()).forEach { addInterceptor(it) } }
            .build()
        val body = FormBody.Builder().add("phone", phone).add("password", CryptoUtil2.encrypt("Abc12345")).build()
        val url = StartSupport.backend.baseUrl() + "medicalprovider/account/password/login"
        val answer = client.newCall(Request.Builder().url(url).post(body).build()).execute()
        // Read before close(), from the answer's token header; the session is expected to hold
        // this value afterwards.
        val token = answer.header(HeaderInterceptor.HEADER_TOKEN)!!
        answer.close()

        // last() picks this call's request, since earlier tests may have hit the same route.
        val seen = StartSupport.backend.requestsTo("/medicalprovider/account/password/login").last()
        assertEquals("old-token", seen.header(HeaderInterceptor.HEADER_TOKEN))
        assertEquals("App-Doctor-Android", seen.header(HeaderInterceptor.HEADER_ORIGIN))
        assertTrue(seen.header(HeaderInterceptor.HEADER_PORTAL).startsWith("TELNEREX:"))
        // Only the signature's length, 64 characters, is checked, not its value.
        assertEquals(64, seen.header(SignInterceptor.HEADER_SIGN).length)
        // the session keeps the token the login answered with
        assertEquals(token, AppSessionManager.getToken())
    }
}
