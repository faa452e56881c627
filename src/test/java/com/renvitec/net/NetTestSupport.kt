package com.renvitec.net

import android.os.Looper
import backend.Backend
import com.blankj.utilcode.util.Utils
import com.renvitec.net.base.DialogOptions
import com.renvitec.net.base.LceListLoading
import com.renvitec.net.base.LceState
import com.renvitec.net.core.HttpConfig
import com.renvitec.net.core.HttpManager
import com.renvitec.net.header.HeaderInterceptor
import com.renvitec.net.listener.LceHandlerRegistry
import java.util.Collections
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The client set up as the app's NetworkInitTask does, pointed at the backend stand-in. */
object NetTestSupport {
    /**
     * Started once and shared by every test in the process, so tests keep their data apart by
     * session rather than by server.
     */
    val backend: Backend = Backend.start()

    fun url(path: String) = backend.baseUrl() + path

    fun initClient() {
        Utils.init(RuntimeEnvironment.getApplication())
        // The HeaderInterceptor is added the same way the app's own setup adds it.
        HttpManager.instance.init(HttpConfig(backend.baseUrl(), 10L, 15L, 15L, interceptors = mutableListOf(HeaderInterceptor())))
    }

    /** Runs the main looper until cond holds (the requests finish on other threads). */
    fun await(cond: () -> Boolean) {
        // Caps the wait at 15 s. Each pass idles the main looper, so callbacks posted there get to
        // run.
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            // A short sleep keeps the loop from spinning while the request threads work.
            Thread.sleep(5)
        }
    }
}

/** What the page (frame's LceResultAdapter in the app) is told about `own`'s requests (the handler is global). */
class RecordingLce(private val own: Any) : LceHandlerRegistry.LceCallback {
    /**
     * Synchronized, because the handler may be called from threads other than the test's.
     */
    val events: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private fun record(tag: Any?, event: String) {
        // Identity comparison, so events from other trackers reaching the global handler are
        // dropped.
        if (tag === own) events += event
    }

    override fun onStartLoading(tag: Any?, showLoadingDialog: Boolean, showListPullLoading: LceListLoading,
                                showContentWhenNormalLoading: Boolean, dialogMore: DialogOptions?) {
        record(tag, "loading $tag dialog=$showLoadingDialog")
    }

    override fun onShowContent(tag: Any?) {
        record(tag, "content $tag")
    }

    override fun onShowMessage(tag: Any?, msg: String?) {
        record(tag, "message $tag $msg")
    }

    override fun onError(tag: Any?, lce: LceState, errorMsg: String) {
        record(tag, "error $tag $errorMsg")
    }

    override fun onNetworkError(tag: Any?, lce: LceState) {
        record(tag, "network-error $tag")
    }
}
