/*
 * Tests the JS bridge as a round trip without a browser. Messages from the page are fed to the
 * AndroidJsJava interface as JSON strings. Messages to the page are read back from the last script
 * the shadow WebView was asked to evaluate. The tests check three things: an app call made before
 * the page finishes loading is held until onPageFinished, page calls reach registered handlers and
 * get replies under their own ids, and bad input yields no script while each reply is delivered
 * only once.
 */
package com.telnerex.jsbridge

import android.app.Activity
import android.app.Application
import com.renvitec.base.databinding.ActivityWebBinding
import com.renvitec.base.web.AndroidInterface
import com.renvitec.base.web.PageLoadWebViewClient
import com.renvitec.base.web.WebViewListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BridgeWebViewTest {

    private fun webPage(): BridgeWebView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding = ActivityWebBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        return binding.webContent
    }

    /** What the page's WebViewJavascriptBridge sends through AndroidJsJava.call. */
    private fun pageSends(view: BridgeWebView, message: JSONObject) {
        (shadowOf(view).getJavascriptInterface("AndroidJsJava") as AndroidInterface).call(message.toString())
        // Idling runs anything the call posted to the main looper before the test looks at
        // results.
        ShadowLooper.idleMainLooper()
    }

    /** The last message the app handed to the page's _handleMessageFromNative. */
    private fun lastMessageToPage(view: BridgeWebView): JSONObject {
        val js = shadowOf(view).lastEvaluatedJavascript
        // The message lies between "_handleMessageFromNative('" and the last "');". Doubled
        // backslashes are collapsed to single ones, so escaped quotes inside nested data parse as
        // JSON again.
        return JSONObject(js.substringAfter("_handleMessageFromNative('").substringBeforeLast("');").replace("\\\\", "\\"))
    }

    @Test
    fun pageAndAppCallEachOthersHandlersWithReplies() {
        val view = webPage()
        val finished = mutableListOf<String?>()
        // The listener records finished URLs, which proves the client forwards onPageFinished.
        view.webViewClient = PageLoadWebViewClient(view).apply {
            setListener(object : WebViewListener {
                override fun onPageStarted(url: String?) {}
                override fun onPageFinished(url: String?) { finished += url }
                override fun onError(view: android.view.View?, url: String?, errorCode: Int) {}
                override fun shouldOverrideUrl(url: String?): Boolean = false
                override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long) {}
            })
        }
        view.registerHandler("getDoctorName", object : BridgeHandler {
            override fun handler(handlerName: String?, data: String?, function: JsCallback?) {
                // data is placed raw into the reply, so with data "1" the reply reads
                // {"name":"张医生","asked":1}.
                function?.onCallBack("{\"name\":\"张医生\",\"asked\":$data}")
            }
        })
        // the app calls the page before it has loaded: the call waits for the bridge
        var pageReply: String? = null
        view.callHandler("onWillAppear", "{\"from\":\"app\"}", object : JsCallback {
            override fun onCallBack(data: String?) { pageReply = data }
        })
        // Nothing has been evaluated yet, so the call is still waiting.
        assertNull(shadowOf(view).lastEvaluatedJavascript)

        view.loadUrl("https://page.example/a.html")
        (view.webViewClient as PageLoadWebViewClient).onPageFinished(view, "https://page.example/a.html")
        assertEquals(listOf<String?>("https://page.example/a.html"), finished)
        val toPage = lastMessageToPage(view)
        assertEquals("onWillAppear", toPage.getString("handlerName"))
        assertEquals("{\"from\":\"app\"}", toPage.getString("data"))
        // The page answers by returning the app's callbackId as responseId, which routes "shown"
        // to the JsCallback.
        pageSends(view, JSONObject().put("responseId", toPage.getString("callbackId")).put("responseData", "shown"))
        assertEquals("shown", pageReply)

        // the page calls an app handler and gets its reply under its callback id
        pageSends(view, JSONObject().put("handlerName", "getDoctorName").put("data", "1").put("callbackId", "cb_7_1"))
        val reply = lastMessageToPage(view)
        assertEquals("cb_7_1", reply.getString("responseId"))
        assertEquals("张医生", JSONObject(reply.getString("responseData")).getString("name"))
    }

    @Test
    fun unknownHandlersAndBrokenMessagesAreIgnoredAndRepliesGoOnlyOnce() {
        val view = webPage()
        // Marked ready directly, so later calls are evaluated at once instead of waiting.
        view.onBridgeReady()
        val before = shadowOf(view).lastEvaluatedJavascript
        pageSends(view, JSONObject().put("handlerName", "nobodyHere").put("callbackId", "cb_1"))
        pageSends(view, JSONObject().put("responseId", "JAVA_CB_unknown").put("responseData", "x"))
        (shadowOf(view).getJavascriptInterface("AndroidJsJava") as AndroidInterface).call("not json")
        ShadowLooper.idleMainLooper()
        // The script is unchanged, so none of the three inputs caused any evaluation.
        assertEquals(before, shadowOf(view).lastEvaluatedJavascript)

        var replies = 0
        view.callHandler("fnWaitNativeCall", "{}", object : JsCallback {
            override fun onCallBack(data: String?) { replies++ }
        })
        // Because the bridge is ready, the call went out at once with an app-made callbackId.
        val id = lastMessageToPage(view).getString("callbackId")
        pageSends(view, JSONObject().put("responseId", id).put("responseData", "a"))
        // A second answer under the same id must not reach the callback again.
        pageSends(view, JSONObject().put("responseId", id).put("responseData", "b"))
        assertEquals(1, replies)
        // The last script still carries the outgoing call, so neither answer produced one of its
        // own.
        assertTrue(shadowOf(view).lastEvaluatedJavascript.contains("fnWaitNativeCall"))
    }
}
