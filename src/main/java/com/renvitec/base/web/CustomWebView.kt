/*
 * Extends WebView with a two-way JSON message bridge. Construction injects a JavaScript
 * WebViewJavascriptBridge object and registers a native interface that the page calls with
 * serialized messages. Native requests from callHandler2 get a JAVA_CB_ id stored in
 * responseCallbacks, are escaped, and are evaluated on the UI thread as a call to
 * _handleMessageFromNative. Incoming messages either complete a stored native callback or go to a
 * registered or default handler, whose reply is sent back under the caller's callbackId. The view
 * accepts only its own client types, and it reports navigation, URL loads and lifecycle to
 * listeners or to page hooks.
 */
package com.renvitec.base.web

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONException
import org.json.JSONObject

class CustomWebView(context: Context) : WebView(context) {

    companion object {
        /**
         * javaClass is evaluated inside the companion object, so the tag is that object's class
         * name; it is computed once and returned by getTag.
         */
        private val logTag: String = javaClass.name

        fun getTag() = logTag
    }

    /**
     * When this is null, enqueueOrSend sends at once. When it is non-null, outgoing messages are
     * appended here and are sent only when ClientDelegate.onPageStarted walks the list.
     */
    private var pendingMessages: MutableList<BridgeMessage>? = null

    /**
     * Holds native callbacks that wait for a JavaScript reply, keyed by the JAVA_CB_ id placed on
     * the outgoing message. Each entry is removed after its first response.
     */
    private val responseCallbacks: MutableMap<String, JsCallback> = HashMap()

    /**
     * Handles incoming requests that carry no handlerName; setDefaultHandler replaces it.
     */
    private var defaultHandler: MessageHandler2 = DefaultMessageHandler()

    /**
     * Holds named handlers for incoming requests. A request that names an unregistered handler
     * reaches no handler, and its callback is never invoked.
     */
    private val registeredHandlers: MutableMap<String, MessageHandler2> = HashMap()

    /**
     * sendRequest increments this before use, so the first callback id uses 1.
     */
    private var callbackCounter = 0L

    init {
        // This runs a javascript: URL through the overridden loadUrl. loadUrlListener is still
        // null at this point, so nothing is reported.
        injectBridge(this)
        // The page's _doSend calls AndroidJsJava.call with a JSON string. The callback handed to
        // AndroidInterface posts dispatch onto the view's handler, so parsing and handler calls
        // leave the thread the interface was called on.
        addJavascriptInterface(AndroidInterface(object : JsCallback {
            override fun onCallBack(data: String?) {
                handler.post {
                    dispatchReceivedMessages(data)
                }
            }
        }), "AndroidJsJava")
        // This goes through the override below, which accepts only CustomWebChromeClient.
        setWebChromeClient(CustomWebChromeClient())
    }

    /**
     * Gates the onWillDisappear and onWillAppear page hooks in onPause and onResume; while it is
     * false they are skipped.
     */
    private var notifyLifecycle = false

    fun setDefaultHandler(handler: MessageHandler2) {
        defaultHandler = handler
    }

    /**
     * A null handler is ignored, and a non-null handler with a null name throws at the !!
     * operator. Registering a name that already exists replaces the earlier handler.
     */
    fun registerHandler2(handlerName: String?, handler: MessageHandler2?) {
        if (handler != null) {
            registeredHandlers[handlerName!!] = handler
        }
    }

    /**
     * If data is empty, no data field is sent. Pass a callback to receive the responseData of the
     * JavaScript reply.
     */
    fun callHandler2(handlerName: String, data: String, callBack: JsCallback?) {
        sendRequest(handlerName, data, callBack)
    }

    /**
     * 新增一些处理：
     * 1.处理字符串中的反斜杠
     * 2.需要在双引号前面加反斜杠
     */
    private fun sendMessage(msg: BridgeMessage) {
        // formatMessage escapes the JSON so that it survives being placed inside the single-quoted
        // JavaScript literal below.
        val data = formatMessage(msg)
        val message = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');", data)
        // WebView calls must happen on the UI thread, so calls from other threads are posted to
        // the view's handler.
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            evaluateJavascript(message, null)
        } else {
            handler.post {
                evaluateJavascript(message, null)
            }
        }
    }

    /**
     * Each call parses one message, so the loop runs once. A message with a responseId is a reply
     * to a native callHandler2 request, and anything else is a request from JavaScript. Example:
     * malformed JSON gives a message with every field null. That message takes the request branch,
     * gets a no-op callback and reaches defaultHandler under the name "default".
     */
    private fun dispatchReceivedMessages(data: String?) {
        var msg: BridgeMessage? = null
        val messages = ArrayList<BridgeMessage?>()
        try {
            msg = parseMessage(data)
            messages.add(msg)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        if (messages.size == 0) return
        var i = 0
        val count = messages.size
        while (i < count) {
            msg = messages[i]
            val responseId = msg?.responseId
            // The callback is removed after it is called, so a second reply with the same id finds
            // nothing and is dropped.
            if (!TextUtils.isEmpty(responseId)) {
                val responseCallback = responseCallbacks[responseId]
                val responseData = msg?.responseData

                responseCallback?.onCallBack(responseData)
                responseCallbacks.remove(responseId)
            } else {
                val callback: JsCallback
                val callbackId = msg?.callbackId

                // A reply from the handler goes back to JavaScript with responseId set to this
                // callbackId; without a callbackId, replies are discarded.
                callback = if (!TextUtils.isEmpty(callbackId)) {
                    ForwardingCallback(callbackId, this)
                } else {
                    object : JsCallback {
                        override fun onCallBack(data: String?) {}
                    }
                }

                var messageHandler: MessageHandler2? = null
                val defaultHandlerName = "default"
                var handlerName = msg?.handlerName
                if (!TextUtils.isEmpty(handlerName)) {
                    messageHandler = registeredHandlers[handlerName]
                } else {
                    messageHandler = defaultHandler
                    handlerName = defaultHandlerName
                }
                // messageHandler is null when the name is not registered, and the safe call then
                // skips the handler.
                messageHandler?.handle(handlerName, msg?.data, callback)
            }
            ++i
        }
    }

    /**
     * Example: the JSON {"k":"a\"b"} becomes {"k":"a\\"b"} after the first replace. After the
     * second it becomes {\"k\":\"a\\"b\"}, because the lookbehind skips the quote that follows a
     * backslash. Inside a single-quoted JavaScript literal this reads back as {"k":"a\"b"}. The
     * result is null when toJson returns null.
     */
    private fun formatMessage(msg: BridgeMessage): String? {
        var jsonStr = msg.toJson()
        val reg1 = "(\\\\)".toRegex()
        jsonStr = jsonStr?.replace(reg1, "\\\\$1") // 转义字符串中的反斜杠
        val reg2 = """(?<=[^\\])(")""".toRegex()
        jsonStr = jsonStr?.replace(reg2, "\\\\\"") // 双引号前面，加一个反斜杠
        jsonStr = jsonStr?.replace("'", "\\'") // 单引号前面加一个反斜杠，避免跳出js的单引号字符串
        return jsonStr
    }

    /**
     * Defines window.WebViewJavascriptBridge unless it already exists. Messages from native are
     * queued or dispatched with setTimeout, requests from the page go out through
     * AndroidJsJava.call, and a WebViewJavascriptBridgeReady event fires at the end. Calling the
     * JavaScript init twice throws.
     */
    private fun injectBridge(subview: WebView?) {
        if (subview == null) {
            return
        }
        subview.loadUrl("javascript:(function() {\n            if (window.WebViewJavascriptBridge) {\n                return;\n            }\n            var receiveMessageQueue = [];\n            var messageHandlers = {};\n            var responseCallbacks = {};\n            var uniqueId = 1;\n            function init(messageHandler) {\n                if (WebViewJavascriptBridge._messageHandler) {\n                    throw new Error('WebViewJavascriptBridge.init called twice');\n                }\n                WebViewJavascriptBridge._messageHandler = messageHandler;\n                var receivedMessages = receiveMessageQueue;\n                receiveMessageQueue = null;\n                if(receivedMessages && receivedMessages.length > 0){\n                    for (var i = 0; i < receivedMessages.length; i++) {\n                        _dispatchMessageFromNative(receivedMessages[i]);\n                    }\n                }\n            }\n            function registerHandler(handlerName, handler) {\n                messageHandlers[handlerName] = handler;\n            }\n            function callHandler(handlerName, data, responseCallback) {\n                _doSend({\n                    handlerName: handlerName,\n                    data: data\n                }, responseCallback);\n            }\n            function _doSend(message, responseCallback) {\n                if (responseCallback) {\n                    var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();\n                    responseCallbacks[callbackId] = responseCallback;\n                    message.callbackId = callbackId;\n                }\n                var messageQueueString = JSON.stringify(message);\n                AndroidJsJava.call(messageQueueString);\n            }\n            function _dispatchMessageFromNative(messageJSON) {\n                setTimeout(function() {\n                    var message = JSON.parse(messageJSON);\n                    var responseCallback;\n                    if (message.responseId) {\n                        responseCallback = responseCallbacks[message.responseId];\n                        if (!responseCallback) {\n                            return;\n                        }\n                        responseCallback(message.responseData);\n                        delete responseCallbacks[message.responseId];\n                    } else {\n                        if (message.callbackId) {\n                            var callbackResponseId = message.callbackId;\n                            responseCallback = function(responseData) {\n                                _doSend({\n                                    responseId: callbackResponseId,\n                                    responseData: responseData\n                                });\n                            };\n                        }\n                        var handler = WebViewJavascriptBridge._messageHandler;\n                        if (message.handlerName) {\n                            handler = messageHandlers[message.handlerName];\n                        }\n                        try {\n                            handler(message.data, responseCallback);\n                        } catch (exception) {\n                            if (typeof console != 'undefined') {\n                                console.log('WebViewJavascriptBridge: WARNING: javascript handler threw.', message, exception);\n                            }\n                        }\n                    }\n                });\n            }\n            function _handleMessageFromNative(messageJSON) {\n                if (receiveMessageQueue && receiveMessageQueue.length > 0) {\n                    receiveMessageQueue.push(messageJSON);\n                } else {\n                    _dispatchMessageFromNative(messageJSON);\n                }\n            }\n            var WebViewJavascriptBridge = window.WebViewJavascriptBridge = {\n                init: init,\n                registerHandler: registerHandler,\n                callHandler: callHandler,\n                _handleMessageFromNative: _handleMessageFromNative\n            };\n            var doc = document;\n            var readyEvent = doc.createEvent('Events');\n            readyEvent.initEvent('WebViewJavascriptBridgeReady');\n            readyEvent.bridge = WebViewJavascriptBridge;\n            doc.dispatchEvent(readyEvent);\n            console.log('\u6ce8\u5165js\u5b8c\u6bd5');\n        })();")
    }

    private fun sendRequest(handlerName: String?, data: String?, callBack: JsCallback?) {
        val msg = BridgeMessage()
        if (!TextUtils.isEmpty(data)) {
            msg.data = data
        }

        if (callBack != null) {
            // Example: the first request, at thread time 500 ms, gets the id JAVA_CB_1_500, and
            // the JavaScript side echoes that id as responseId in its reply.
            val callbackId = "JAVA_CB_" + ++callbackCounter + "_" + SystemClock.currentThreadTimeMillis()
            responseCallbacks[callbackId] = callBack
            msg.callbackId = callbackId
        }

        // When handlerName is left null, the JavaScript side uses the handler passed to its own
        // init.
        if (!TextUtils.isEmpty(handlerName)) {
            msg.handlerName = handlerName
        }
        enqueueOrSend(msg)
    }

    private fun enqueueOrSend(msg: BridgeMessage) {
        val delayQueue = pendingMessages
        // The safe call makes add's result null only when pendingMessages is null, and the message
        // is then sent at once. Otherwise add returns true and the message waits in the list.
        if (delayQueue?.add(msg) == null) {
            sendMessage(msg)
        }
    }

    /**
     * Missing keys stay null. If the text is not a JSON object, the exception is printed and a
     * message with every field null is returned, so a JSONException never reaches the caller.
     */
    private fun parseMessage(jsonStr: String?): BridgeMessage {
        val msg = BridgeMessage()
        try {
            val jsonMsg = JSONObject(jsonStr)
            val handlerName: String? =
                if (jsonMsg.has("handlerName")) jsonMsg.getString("handlerName") else null
            val callbackId: String? =
                if (jsonMsg.has("callbackId")) jsonMsg.getString("callbackId") else null
            val responseData: String? =
                if (jsonMsg.has("responseData")) jsonMsg.getString("responseData") else null
            val responseId: String? =
                if (jsonMsg.has("responseId")) jsonMsg.getString("responseId") else null
            val data: String? = if (jsonMsg.has("data")) jsonMsg.getString("data") else null
            msg.handlerName = handlerName
            msg.callbackId = callbackId
            msg.responseData = responseData
            msg.responseId = responseId
            msg.data = data
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return msg
    }

    /**
     * The navigation runs first, so currentItem is the page being returned to; its URL may be
     * null.
     */
    override fun goBack() {
        super.goBack()
        if (navigationListener != null) {
            val item = copyBackForwardList().currentItem

            navigationListener?.onGoBack(item?.url)
        }
    }

    override fun goBackOrForward(steps: Int) {
        super.goBackOrForward(steps)
        // The listener is notified only for a negative step count, and it gets the URL of the item
        // that is current after the move.
        if (steps < 0 && navigationListener != null) {

            val item = copyBackForwardList().currentItem

            navigationListener?.onGoForward(item?.url)
        }
    }

    /**
     * The listener sees the URL, with null headers, before the load starts. The two-argument
     * overload passes its headers the same way.
     */
    override fun loadUrl(url: String) {
        loadUrlListener?.loadUrlWithHeaders(url, null)
        super.loadUrl(url)
    }

    override fun onPause() {
        // The hook runs before super.onPause, and the && guard turns a page without
        // onWillDisappear into a no-op.
        if (notifyLifecycle) {
            evaluateJavascript("(function(){window.onWillDisappear && window.onWillDisappear()}())", null)
        }
        super.onPause()
        // pauseTimers acts on all WebViews in the process, so onResume has to call resumeTimers.
        pauseTimers()
    }

    override fun onResume() {
        // This mirrors onPause: the page hook runs first, then the view resumes and the global
        // timers restart.
        if (notifyLifecycle) {
            evaluateJavascript("(function(){window.onWillAppear && window.onWillAppear()}())", null)
        }
        super.onResume()
        resumeTimers()
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        // Any other client, null included, throws, so the chrome client can only be replaced by
        // another CustomWebChromeClient.
        if (client is CustomWebChromeClient) {
            super.setWebChromeClient(client)
        } else {
            throw Exception("the WebChromeClient must extend from CustomWebClient")
        }
    }

    override fun setWebViewClient(client: WebViewClient) {
        if (client is PageLoadWebViewClient) {
            // ClientDelegate is built before setListener runs, so it captures the client's
            // previous listener. Setting the same client twice makes the new delegate wrap the
            // earlier one. A client that is not a PageLoadWebViewClient throws.
            client.setListener(ClientDelegate(client, this))
            super.setWebViewClient(client)
        } else {
            throw Exception("the WebViewClient must extend from CustomWebClient")
        }
    }

    private var loadUrlListener: UrlLoadListener? = null

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        loadUrlListener?.loadUrlWithHeaders(url, additionalHttpHeaders)
        super.loadUrl(url, additionalHttpHeaders)
    }

    private var navigationListener: HistoryNavigationListener? = null

    /**
     * Defines the wire format of the bridge. JSONObject.put with a null value removes the key, so
     * null fields are left out of toJson, and toJson returns null if put throws.
     */
    private class BridgeMessage {
        var callbackId: String? = null
        var responseId: String? = null
        var responseData: String? = null
        var data: String? = null
        var handlerName: String? = null

        fun toJson(): String? {
            val jo = JSONObject()
            try {
                jo.put("callbackId", callbackId)
                jo.put("data", data)
                jo.put("handlerName", handlerName)
                jo.put("responseData", responseData)
                jo.put("responseId", responseId)
                return jo.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return null
        }
    }

    /**
     * Handed to handlers for requests that carried a callbackId. Calling it sends a reply with
     * that id as responseId, which the JavaScript side matches against its stored callback.
     */
    private class ForwardingCallback(private val callbackId: String?, view: CustomWebView) :
        JsCallback {
        private val view: CustomWebView = view

        override fun onCallBack(data: String?) {
            val msg = BridgeMessage()
            msg.responseId = callbackId
            msg.responseData = data
            view.enqueueOrSend(msg)
        }
    }

    /**
     * Installed as the PageLoadWebViewClient's listener; each event is forwarded to the listener
     * the client had before.
     */
    private class ClientDelegate(client: WebViewClient, private val webView: CustomWebView) :
        WebViewListener {

        private val client: WebViewClient = client

        // The client's own listener from before this delegate replaced it.
        private val pageListener: WebViewListener? = (client as PageLoadWebViewClient).getListener()

        override fun onError(view: View?, url: String?, errorCode: Int) {
            pageListener?.onError(view, url, errorCode)
        }

        override fun onPageStarted(url: String?) {
            // Every message in pendingMessages is sent before the previous listener hears of the
            // page start; a null list sends nothing.
            webView.apply {
                val iterable = pendingMessages
                iterable?.let {
                    for (msg in iterable) {
                        sendMessage(msg)
                    }
                }
            }

            pageListener?.onPageStarted(url)
        }

        override fun onPageFinished(url: String?) {
            pageListener?.onPageFinished(url)
        }

        /**
         * Without a previous listener, a URL is never overridden.
         */
        override fun shouldOverrideUrl(url: String?): Boolean {
            return pageListener != null && pageListener.shouldOverrideUrl(url)
        }

        override fun onDownloadStart(
            url: String?,
            userAgent: String?,
            contentDisposition: String?,
            mimeType: String?,
            contentLength: Long
        ) {
            pageListener?.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength)
        }

    }

    /**
     * Replies with a fixed string. For a request without a callbackId the callback is a no-op, so
     * the reply goes nowhere.
     */
    private class DefaultMessageHandler : MessageHandler2 {
        override fun handle(handlerName: String?, data: String?, function: JsCallback?) {
            function?.onCallBack("DefaultHandler response data")
        }
    }
}
