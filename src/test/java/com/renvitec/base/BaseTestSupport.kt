package com.renvitec.base

import android.content.pm.ApplicationInfo
import android.os.Looper
import backend.Backend
import backend.BaseRoutes
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.renvitec.base.dao.UserSession
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.AppScope
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.net.user.ProfilerInfo
import com.renvitec.base.net.user.UserInfo
import com.renvitec.net.core.HttpConfig
import com.renvitec.net.core.HttpManager
import com.renvitec.net.header.HeaderInterceptor
import okhttp3.Interceptor
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Points the app at the backend stand-in the way a developer build does: the debuggable flag lets
 * the developer environment switch count, and the switch's stored profile (ProfilerUtils.setCurrentProfiler)
 * names the stand-in for every platform. The HTTP client is set up as NetworkInitTask does, with the
 * token header the app's header interceptor sends.
 */
object BaseTestSupport {
    /**
     * Started once, when the object is first used; every test in the JVM shares it.
     */
    val backend: Backend = Backend.start()

    fun pointAppAtBackend() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        // The flag is set on both the application and the package manager's copy, so it reads the
        // same through either.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.flags =
            app.applicationInfo.flags
        // ProfilerUtils reads its profile data through these assets.
        ProfilerUtils.asset = app.assets
        val url = backend.baseUrl()
        // Every base URL names the backend, so requests for any platform reach it.
        ProfilerUtils.setCurrentProfiler(ProfilerInfo().apply {
            name = "local"
            des = "本机后端"
            base_url = url
            base_saas_url = url
            base_patient_url = url
            base_openapi_url = url
            base_php_url = url
            base_hand_url = url
        })
        // Sends the current token with every request and stores any token the response returns, so
        // the next request uses it.
        val token = Interceptor { chain ->
            val response = chain.proceed(
                chain.request().newBuilder().header(Backend.TOKEN_HEADER, AppSessionManager.getToken()).build()
            )
            response.header(Backend.TOKEN_HEADER)?.let { AppSessionManager.setToken(it) }
            response
        }
        // HeaderInterceptor comes before the token interceptor in the list.
        HttpManager.instance.init(HttpConfig(AppScope.choiceUrl, 10L, 15L, 15L, interceptors = mutableListOf(HeaderInterceptor(), token)))
    }

    /** Signs in the stand-in's seeded doctor (what a login answer does) and returns the account. */
    fun login(phone: String = "13800000001"): BaseRoutes.Account {
        // The default phone selects the seeded doctor.
        val account = BaseRoutes.accounts().byPhone(phone)
        val token = backend.newSession(account.id)
        // A JSON round trip turns the backend's userInfo into the app's UserInfo type.
        val user = Gson().fromJson(Gson().toJson(account.userInfo(token)), UserInfo::class.java)
        UserSession.saveCurrentUser(user)
        return account
    }

    /** Runs the main looper until cond holds (requests finish on other threads). */
    fun await(cond: () -> Boolean) {
        // The limit is 15 seconds; check throws "timed out" once it is passed.
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
        }
    }
}
