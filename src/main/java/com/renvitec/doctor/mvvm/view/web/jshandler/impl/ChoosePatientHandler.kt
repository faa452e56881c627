/*
 * Serves one web-page bridge call by opening a patient picker and answering the page's callback
 * with the picker's result. handleCall saves the caller's JsCallback in pendingResult and picks
 * the route from viewType: a Flutter search page or the native ChoosePatientActivity.
 * onActivityResult uses the request code to tell the two routes apart and replies. Flutter results
 * go through dispatchOrQueue, which replies at once while resumed is true and otherwise parks them
 * in queuedResults. onPageStarted sets resumed and flushes that queue, and onPageFinished clears
 * resumed.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.FlutterBoostUtils
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.AppScope
import com.renvitec.base.net.user.UserInfo
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.m.jsbridge.StandardH5V2Ret
import com.renvitec.doctor.mvvm.model.payload.FlutterHeaderData
import com.renvitec.doctor.mvvm.view.web.bridge.ActivityResultListener
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebPageCallback
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData
import com.renvitec.doctor.views.social.choice.ChoosePatientActivity
import com.renvitec.doctor.utils.header.HeaderHelper
import com.telnerex.jsbridge.BridgeWebView
import com.telnerex.jsbridge.JsCallback
import java.util.HashMap
import java.util.UUID

/**
 * @title 患者选择、搜索 处理类
 */
class ChoosePatientHandler(private var propData: WebPropData?) : JsBridgeHandler,
    ActivityResultListener, WebPageCallback {

    val tag: String = ChoosePatientHandler::class.java.getSimpleName()
    val chooseRequestCode: Int = 3857
    /**
     * One above chooseRequestCode (3857 + 1 = 3858), so each route's result can be identified in
     * onActivityResult.
     */
    val flutterRequestCode = chooseRequestCode + 1
    /**
     * Callbacks waiting for the page to be resumed, each keyed by its JsCallback. A second result
     * for the same callback replaces the first, so each callback is answered at most once per
     * flush.
     */
    private var queuedResults: HashMap<JsCallback, Map<Any, Any?>?> = HashMap(4)
    /**
     * Caller of the most recent handled call. A new call overwrites it, so only the latest caller
     * can be answered. It is cleared only after a native chooser result is delivered.
     */
    private var pendingResult: JsCallback? = null

    /**
     * Starts true, so a Flutter result that arrives before any page callback is delivered at once.
     */
    private var resumed: Boolean = true

    /**
     * Only calls whose name equals propData.providerName are taken. Any other name is logged and
     * returns false.
     */
    override fun handleCall(handlerName: String?, data: String?, result: JsCallback?): Boolean {
        XLog2.debugWithTag(tag, "我已接受到$handlerName 的请求 $result")
        if (handlerName != null && handlerName == propData?.providerName) {
            // The payload is read as a string map. A missing or empty businessId or businessType
            // becomes "", so the chooser always gets non-null strings.
            val map: Map<String, String> = JsonUtils2.parseMap(data)
            val businessId: String? = if (TextUtils.isEmpty(map.get("businessId"))) "" else {
                map.get("businessId")
            }
            val businessType: String? = if (TextUtils.isEmpty(map.get("businessType"))) "" else {
                map.get("businessType")
            }
            // Saved before either screen opens, because the answer arrives later through
            // onActivityResult.
            pendingResult = result
            // Only the exact value "searchPatients" opens Flutter. Any other viewType, including a
            // missing one, opens the native chooser.
            if ("searchPatients" == map.get("viewType")) {
                // 开启flutter
                startFlutterContainer()
            } else {
                // Opened with chooseRequestCode so that its result reaches the first branch of
                // onActivityResult.
                ChoosePatientActivity.start(
                    propData?.activity as Activity,
                    chooseRequestCode,
                    businessId ?: "",
                    businessType ?: ""
                )
            }
            // Returns true as soon as a screen is launched. The page's callback is answered later
            // and asynchronously.
            return true
        } else {
            XLog2.errorWithTag(
                tag,
                "$handlerName 跟指定的providerName=${propData?.providerName}不一致，当前类无法处理!"
            )
            return false
        }
    }

    /**
     * Events are accepted and reported as handled without any reply to the page.
     */
    override fun handleEvent(handlerName: String?, result: JsCallback?, data: Any?): Boolean {
        // 不需要处理
        return true
    }

    /**
     * A null result object is sent as "{}". Anything else is serialized to JSON.
     */
    override fun sendResponse(result: JsCallback?, standardH5V2Ret: StandardH5V2Ret<*>?) {
        result?.onCallBack(if (standardH5V2Ret == null) "{}" else JsonUtils2.toJson(standardH5V2Ret))
    }

    override fun register() {
        propData?.run {
            val webView: BridgeWebView? = bridgeView
            webView?.registerHandler(providerName, activity)
        }
    }

    /**
     * Dispatches on request code. Codes other than the two this handler uses are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == chooseRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                data?.run {
                    // Replies only when the "result" extra exists, passing that string to the page
                    // unchanged. A cancelled result or one with no extra leaves pendingResult set.
                    if (data.hasExtra("result")) {
                        val choiceString = data.getStringExtra("result")
                        pendingResult?.onCallBack(choiceString)
                        pendingResult = null
                    }
                }
            }
        } else if (requestCode == flutterRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return
                }
                // The extras are turned into a map. A null map ends handling with no reply.
                val unique = FlutterBoostUtils.bundleToMap(data.extras) ?: return
                if (unique.containsKey("ActivityResult")) {
                    val param = unique["ActivityResult"] as Map<Any, Any?>
                    // The code is compared as text, so both a number 0 and the string "0" select
                    // the success branch.
                    when (param["code"]?.toString()) {
                        "0" -> {
                            // On success, only param["data"] reaches the page, serialized as JSON.
                            // The whole param is held if the page is paused.
                            dispatchOrQueue(pendingResult, param)
                        }
                        "40400" -> {
                            // On "40400" the session is logged out and the login page opens. The
                            // waiting web callback gets no reply.
                            BaseApplication.logout("http-logout", "")
                            PageInterceptor.openLogin(propData?.activity)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the Flutter page arguments: the choice base URL, request headers and the current
     * user's code. It opens the "assistantSearch" page with flutterRequestCode, so the result
     * returns through onActivityResult.
     */
    private fun startFlutterContainer() {
        XLog2.debugWithTag(tag, "即将启动flutter容器")
        val params: MutableMap<String, Any?> = HashMap()
        params["baseUrl"] = AppScope.choiceUrl
        val header: FlutterHeaderData? = propData?.activity?.let { HeaderHelper.buildHeader(it) }
        // The header object is serialized to JSON and parsed back. This turns it into a plain map
        // that can be passed as a route argument.
        params["header"] = JsonUtils2.parseMap(JsonUtils2.toJson(header))
        val info: UserInfo? = AppSessionManager.getUserInfo()
        params["providerId"] = info?.userCode.toString()
        val flutterParams: FlutterBoostRouteOptions = FlutterBoostRouteOptions.Builder()
            .pageName("assistantSearch")
            .arguments(params)
            .requestCode(flutterRequestCode)
            .uniqueId(UUID.randomUUID().toString())
            .build()
        XLog2.debugWithTag("RecipeSearchUserActor", JsonUtils2.toJson(params))
        FlutterBoost.instance().open(flutterParams)
    }

    /**
     * When resumed, replies immediately with param["data"] as JSON, or "{}" for a null param.
     * Otherwise the result is queued.
     */
    private fun dispatchOrQueue(result: JsCallback?, param: Map<Any, Any?>?) {
        if (resumed) {
            result?.onCallBack(if (param == null) "{}" else JsonUtils2.toJson(param["data"]))
            return
        }
        // A null callback has no one to answer, so nothing is queued for it.
        if (result != null) {
            queuedResults[result] = param
        }
    }

    /**
     * Replays each queued entry in the same way as dispatchOrQueue. HashMap iteration order is
     * unspecified, so callbacks may fire in any order.
     */
    private fun flushQueuedResults() {
        if (queuedResults.size == 0) {
            return
        }
        val iterator = queuedResults.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.key.onCallBack(if (entry.value == null) "{}" else JsonUtils2.toJson(entry.value?.get("data")))
        }
        // Clearing after the loop stops a later flush from answering the same callbacks again.
        queuedResults.clear()
    }

    override fun onPageStarted() {
        XLog2.debugWithTag(tag, "onResumed()")
        resumed = true
        // Must run after resumed is set true, so the flushed page state matches the delivery
        // state.
        flushQueuedResults()
    }

    override fun onPageError() {
        // 空实现
    }

    /**
     * From here until the next onPageStarted, Flutter results are queued instead of being
     * delivered.
     */
    override fun onPageFinished() {
        XLog2.debugWithTag(tag, "onPaused()")
        resumed = false
    }

}
