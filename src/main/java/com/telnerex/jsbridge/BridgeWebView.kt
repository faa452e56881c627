/*
 * Carries JSON messages both ways between native code and a page. Page calls come in through the
 * AndroidJsJava interface, and dispatchMessage routes them to a registered or default
 * BridgeHandler, whose JsCallback queues the reply. Native calls and replies pass through
 * queueMessage, which holds them in startupMessages until onBridgeReady injects BRIDGE_JS and then
 * writes each one into _handleMessageFromNative.
 */
package com.telnerex.jsbridge

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.WebView
import com.renvitec.base.web.AndroidInterface
import org.json.JSONException
import org.json.JSONObject

/**
 * 带 JS 桥的 WebView: 页面经 window.WebViewJavascriptBridge.callHandler 调用 [registerHandler] 注册的方法,
 * App 经 [callHandler] 调用页面注册的方法; 消息为 JSON {handlerName, data, callbackId, responseId, responseData},
 * 页面到 App 经 JavascriptInterface "AndroidJsJava".call, App 到页面经 _handleMessageFromNative。
 */
@SuppressLint("SetJavaScriptEnabled")
open class BridgeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    private val handlers: MutableMap<String, BridgeHandler> = HashMap()
    /**
     * Keyed by the callbackId sent with callHandler; an entry is removed when the page answers
     * that id.
     */
    private val responseCallbacks: MutableMap<String, JsCallback> = HashMap()
    private var defaultHandler: BridgeHandler? = null
    private var callbackCounter = 0L

    /** 页面注入桥之前发出的消息, 注入后依次发出 */
    private var startupMessages: MutableList<JSONObject>? = ArrayList()

    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(AndroidInterface(object : com.renvitec.base.web.JsCallback {
            override fun onCallBack(data: String?) {
                // Posting runs the dispatch on the view's UI thread, whatever thread the callback
                // arrives on.
                post { dispatchMessage(data) }
            }
        }), "AndroidJsJava")
        webViewClient = BridgeWebViewClient(this)
    }

    fun setDefaultHandler(handler: BridgeHandler?) {
        defaultHandler = handler
    }

    fun registerHandler(handlerName: String?, handler: BridgeHandler?) {
        if (handlerName != null && handler != null) {
            handlers[handlerName] = handler
        }
    }

    fun unregisterHandler(handlerName: String?) {
        handlers.remove(handlerName)
    }

    /**
     * An empty handlerName is left out, so the page hands the message to the handler given to its
     * init. The counter keeps ids such as JAVA_CB_1_ plus the uptime unique even within one
     * millisecond.
     */
    @JvmOverloads
    fun callHandler(handlerName: String?, data: String?, callBack: JsCallback? = null) {
        val msg = JSONObject()
        if (!TextUtils.isEmpty(handlerName)) msg.put("handlerName", handlerName)
        if (!TextUtils.isEmpty(data)) msg.put("data", data)
        if (callBack != null) {
            val callbackId = "JAVA_CB_" + ++callbackCounter + "_" + SystemClock.uptimeMillis()
            responseCallbacks[callbackId] = callBack
            msg.put("callbackId", callbackId)
        }
        queueMessage(msg)
    }

    /** 页面加载完成: 注入桥并发出排队的消息 */
    open fun onBridgeReady() {
        // The script returns early if the bridge already exists. The queue is never recreated, so
        // every later message goes straight to the page.
        evaluateJavascript(BRIDGE_JS, null)
        val queued = startupMessages
        startupMessages = null
        queued?.forEach { sendToPage(it) }
    }

    private fun queueMessage(msg: JSONObject) {
        val queue = startupMessages
        if (queue != null) queue.add(msg) else sendToPage(msg)
    }

    private fun sendToPage(msg: JSONObject) {
        // The JSON goes inside a single-quoted JS string, so backslashes are doubled before quotes
        // are escaped; in the other order, each quote's new backslash would be doubled too. For
        // example, it's becomes it\'s.
        val json = msg.toString().replace("\\", "\\\\").replace("'", "\\'")
        val script = "javascript:WebViewJavascriptBridge._handleMessageFromNative('$json');"
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            evaluateJavascript(script, null)
        } else {
            post { evaluateJavascript(script, null) }
        }
    }

    private fun dispatchMessage(message: String?) {
        val msg = try {
            JSONObject(message ?: return)
        } catch (e: JSONException) {
            return
        }
        val responseId = msg.optString("responseId")
        // A responseId answers an earlier callHandler. Removing the entry makes the callback fire
        // once, and an unknown id is ignored.
        if (responseId.isNotEmpty()) {
            responseCallbacks.remove(responseId)?.onCallBack(msg.optStringOrNull("responseData"))
            return
        }
        val callbackId = msg.optString("callbackId")
        val callback = object : JsCallback {
            override fun onCallBack(data: String?) {
                // Without a callbackId from the page there is nowhere to reply, so the handler's
                // result is dropped.
                if (callbackId.isEmpty()) return
                val response = JSONObject()
                response.put("responseId", callbackId)
                response.put("responseData", data)
                queueMessage(response)
            }
        }
        val handlerName = msg.optStringOrNull("handlerName")
        // A missing handlerName uses defaultHandler. An unregistered name finds nothing, so no
        // handler runs and the page gets no reply.
        val handler = if (handlerName.isNullOrEmpty()) defaultHandler else handlers[handlerName]
        handler?.handler(handlerName, msg.optStringOrNull("data"), callback)
    }

    /**
     * Returns null both when the key is absent and when it holds JSON null, where optString would
     * return a string.
     */
    private fun JSONObject.optStringOrNull(key: String): String? =
        if (has(key) && !isNull(key)) optString(key) else null

    companion object {
        /**
         * On the page side, send stringifies a message into AndroidJsJava.call and keeps page
         * callbacks under ids like cb_1_ plus a time. handle parses native messages in a
         * setTimeout, answers responses and gives requests a reply function. The script ends by
         * dispatching a WebViewJavascriptBridgeReady event.
         */
        private const val BRIDGE_JS = "javascript:(function(){" +
                "if(window.WebViewJavascriptBridge){return;}" +
                "var handlers={},callbacks={},uid=1;" +
                "function send(m,cb){if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}" +
                "AndroidJsJava.call(JSON.stringify(m));}" +
                "function handle(json){setTimeout(function(){var m=JSON.parse(json);" +
                "if(m.responseId){var c=callbacks[m.responseId];if(c){c(m.responseData);delete callbacks[m.responseId];}return;}" +
                "var reply;if(m.callbackId){var rid=m.callbackId;reply=function(d){send({responseId:rid,responseData:d});};}" +
                "var h=m.handlerName?handlers[m.handlerName]:WebViewJavascriptBridge._messageHandler;" +
                "if(h){h(m.data,reply);}});}" +
                "window.WebViewJavascriptBridge={" +
                "init:function(h){WebViewJavascriptBridge._messageHandler=h;}," +
                "registerHandler:function(n,h){handlers[n]=h;}," +
                "callHandler:function(n,d,cb){send({handlerName:n,data:d},cb);}," +
                "_handleMessageFromNative:handle};" +
                "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');" +
                "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();"
    }
}
