package com.renvitec.doctor.mvvm.view.web

import android.app.Activity
import com.renvitec.base.web.AndroidInterface
import com.renvitec.doctor.framework.ActivityStack
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.doctor.views.ViewsTestSupport
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Web pages of the app's container under Robolectric, whose WebView runs no JS: the test acts as the page. */
object WebPageSupport {
    /**
     * Numbering runs on across all calls in the process, so a reply left over from an earlier call
     * never carries this call's id.
     */
    private var callbackIds = 0

    /** A fresh page stack that the app's ActivityStack follows. */
    fun resetStack() {
        // Registering the stack's lifecycle callbacks lets it track the activities started after
        // this point.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityStack.instance)
        // Drops pages an earlier test left on the stack, so the top page is one this test opened.
        ActivityStack.instance.stack.forEach { ActivityStack.instance.removeActivity(it, false) }
    }

    /** Opens the web container on url as the app's navigator does; the page has loaded and its bridge is ready. */
    fun open(url: String, title: String = ""): WMWebActivity {
        val page = StartSupport.launch(WMWebActivity::class.java,
            WMWebActivity.buildLaunchIntent(RuntimeEnvironment.getApplication(), title, url, 0, false))
        // The WebView runs no JS, so the page never reports its bridge ready; the test makes that
        // call in the page's place.
        web(page).onBridgeReady()
        return page
    }

    fun web(page: Activity): WMWebView = (page as WebViewDelegate).webView!!

    /**
     * The page calls an app handler as WebViewJavascriptBridge.callHandler does (AndroidJsJava.call);
     * returns the app's reply to it, null when the app sent none.
     */
    fun call(page: Activity, handlerName: String, data: String?): String? {
        val view = web(page)
        val id = "cb_${++callbackIds}"
        val msg = JSONObject().put("handlerName", handlerName).put("callbackId", id)
        if (data != null) msg.put("data", data)
        (shadowOf(view).getJavascriptInterface("AndroidJsJava") as AndroidInterface).call(msg.toString())
        // Lets queued main-thread work run, so the app's reply has been evaluated before it is
        // read.
        ViewsTestSupport.idle()
        val last = lastToPage(view) ?: return null
        // A last message with another responseId, or none, is not a reply to this call.
        return if (last.optString("responseId") == id) last.optString("responseData") else null
    }

    /** The last message the app handed to the page's _handleMessageFromNative. */
    fun lastToPage(view: WMWebView): JSONObject? {
        // Only the last script evaluated is seen, so any later script hides an earlier reply.
        val js = shadowOf(view).lastEvaluatedJavascript ?: return null
        if (!js.contains("_handleMessageFromNative('")) return null
        // Undoes the escaping of single quotes and backslashes that let the JSON sit inside a
        // single-quoted JS string.
        return JSONObject(js.substringAfter("_handleMessageFromNative('").substringBeforeLast("');")
            .replace("\\'", "'").replace("\\\\", "\\"))
    }
}
