/*
 * Shared helpers for the IM tests. init returns the SDK and the IM cloud to a fresh state and
 * registers the TIM SDK under key 2. userSig fetches a signature from the backend over HTTP, and
 * login passes it to BaseManager under the same key and waits for the callback. await drives the
 * main looper so that SDK callbacks posted there can run, and fails after 10 seconds. Connection
 * callbacks are recorded as strings in events for the tests to poll.
 */
package com.ixsavan.wemay.lib.wmim_sdk

import android.os.Looper
import android.util.SparseArray
import backend.Backend
import com.blankj.utilcode.util.Utils
import com.ixsavan.wemay.lib.wmim_sdk.callback.CompletionCallback
import com.ixsavan.wemay.lib.wmim_sdk.callback.ConnectionListener
import com.ixsavan.wemay.lib.wmim_sdk.p.BaseInfo
import com.ixsavan.wemay.lib.wmim_sdk.p.BaseModel
import com.ixsavan.wemay.lib.wmim_sdk.tim.TimLoginModel
import com.ixsavan.wemay.lib.wmim_sdk.tim.TimSdkInfo
import com.tencent.imsdk.v2.V2TIMCloud
import com.tencent.imsdk.v2.V2TIMManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/** The IM SDK set up as the app's WmImLoader does, its user signatures from the backend stand-in. */
object ImTestSupport {
    /**
     * Started once with the object and shared by every test in the JVM.
     */
    val backend: Backend = Backend.start()
    const val APP_ID = 1400187352
    /**
     * A synchronized list, because the connection listener appends entries that tests check while
     * polling.
     */
    val events: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private val connection = object : ConnectionListener {
        override fun onConnectSuccess() { events += "connected" }
        override fun onConnecting() { events += "connecting" }
        override fun onConnectFailed(errorCode: Int, errorMsg: String?) { events += "failed $errorCode" }
        override fun onKickedOffline() { events += "kicked" }
        override fun onUserSigExpired() { events += "expired" }
    }

    /** A fresh cloud and SDK state; init as at app start. */
    fun init() {
        Utils.init(RuntimeEnvironment.getApplication())
        // The cloud and the manager are reset before init, so no user or message from an earlier
        // test remains.
        V2TIMCloud.get().reset()
        V2TIMManager.getInstance().logout(null)
        events.clear()
        val infos = SparseArray<BaseInfo>().apply { put(2, TimSdkInfo(APP_ID)) }
        // check throws IllegalStateException if BaseManager.init returns false.
        check(BaseManager.getInstance().init(RuntimeEnvironment.getApplication(), infos, connection))
    }

    /** The account's user signature, as the app gets it after logging in to its backend. */
    fun userSig(account: String): String {
        val token = backend.newSession(account)
        val request = Request.Builder().url(backend.baseUrl() + "imcenter/tx/doctor/getUserSig")
            .header(Backend.TOKEN_HEADER, token)
            .post("{}".toRequestBody("application/json".toMediaType())).build()
        val body = OkHttpClient().newCall(request).execute().body!!.string()
        return JSONObject(body).getJSONObject("data").getString("userSig")
    }

    /** Logs account in through the SDK facade; the result ("ok" or the error code). */
    fun login(account: String, sig: String = userSig(account)): String {
        var result: String? = null
        val models = SparseArray<BaseModel>().apply { put(2, TimLoginModel(account, sig)) }
        BaseManager.getInstance().loginAsync(models, object : CompletionCallback {
            override fun onStart() {}
            override fun onSuccess() { result = "ok" }
            override fun onError(errorCode: Int, errorMsg: String?) { result = "error $errorCode" }
        })
        await { result != null }
        return result!!
    }

    /** Runs the main looper until cond holds. */
    fun await(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // The condition is checked first, so a true one returns at once; the timeout check runs
        // after each idle and throws IllegalStateException "timed out".
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
