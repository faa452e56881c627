/*
 * Connects FlutterBoost to native code: initEngine installs FlutterRouteHandler as the delegate,
 * which either handles a request itself or forwards it to the registered FlutterRouteListener
 * objects. Native route requests are split by page name. The prescription page is reported to
 * listeners as a result, navigation pages go to PageRouter, and all other names are also reported
 * as page results. Flutter route requests open a FlutterBoostActivity on the cached engine and
 * then notify listeners of the push. The listener list is shared state on the singleton object and
 * is used by every callback.
 */
package com.renvitec.doctor.framework

import android.os.Build
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.utils.PageRouter
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.engine.FlutterEngine

/**
 * 负责与 Flutter 侧的页面跳转、参数传递以及回调
 */
object FlutterBridge {
    private val TAG: String = this.javaClass.simpleName
    /**
     * addListener keeps this list free of duplicates, and each callback walks it in registration
     * order.
     */
    private val listeners = ArrayList<FlutterRouteListener>(4)
    fun getTag(): String {
        return TAG
    }

    /**
     * 外部注册路由监听器，可多次调用进行添加，已存在的监听器将被忽略。
     *
     * @param listener 路由回调监听器
     */
    fun addListener(listener: FlutterRouteListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun clearListeners() {
        listeners.clear()
    }


    fun initEngine(app: BaseApplication) {
        // setup receives the app, the route delegate and a callback run once the engine is ready,
        // which here only logs.
        FlutterBoost.instance()
            .setup(app, FlutterRouteHandler()) { flutterEngine: FlutterEngine -> this.onEngineInitialized(flutterEngine) }
    }

    private fun onEngineInitialized(flutterEngine: FlutterEngine) {
        XLog2.debugWithTag(TAG, "引擎初始化完毕")
    }

    /**
     * 移除指定路由监听器。
     *
     * @param listener 路由回调监听器
     */
    fun removeListener(listener: FlutterRouteListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    /**
     * 接收 FlutterBoost 的原生路由、Flutter 路由请求与页面返回结果。
     */
    class FlutterRouteHandler : FlutterBoostDelegate {
        override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
            XLog2.debugWithTag(TAG, "pushNativeRoute options.pageName is >>" + options.pageName())
            val pageName = options.pageName()

            when (pageName) {
                "nativePrescriptionPage" -> {
                    val pageData = options.arguments()
                    XLog2.debugWithTag(TAG, pageData?.toString())
                    // Below API level N, listeners are not told about the prescription result, and
                    // the request is still consumed by the return below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        listeners.forEach { it.onPageResult(pageName, pageData) }
                    }
                    return
                }

                "native/goWebView", "patientTagEdit" -> {
                    // 通过 PageRouter 处理”导航“类型的路由
                    var pageData = options.arguments()
                    // A missing argument map is replaced by an empty one, so requestCode can be
                    // added before routing.
                    if (pageData == null) {
                        pageData = HashMap()
                    }
                    XLog2.debugWithTag(TAG, pageData.toString())
                    XLog2.debugWithTag(TAG, "requestCode=" + options.requestCode())
                    pageData["requestCode"] = options.requestCode()
                    // Prefers FlutterBoost's current activity and falls back to the stack top;
                    // when neither exists the request is dropped without routing.
                    val context = FlutterBoost.instance().currentActivity() ?: ActivityStack.getInstance().topActivity ?: return
                    PageRouter.route(context, pageName, pageData)
                    return
                }
            }
            //其他页面回传结果
            XLog2.debugWithTag(TAG, "其他页面返回结果")
            // Every page name not matched above, unknown ones included, ends up here and is
            // reported as a result with its raw arguments.
            listeners.forEach { it.onPageResult(pageName, options.arguments()) }
        }

        override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
            // The intent reuses the cached engine, keeps it alive when the activity closes, and
            // uses a transparent background; uniqueId, page name and arguments are copied from the
            // options.
            val builder = FlutterBoostActivity.CachedEngineIntentBuilder(FlutterBoostActivity::class.java)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                .destroyEngineWithActivity(false)
                .uniqueId(options.uniqueId())
                .url(options.pageName())
                .urlParams(options.arguments())
                .build(FlutterBoost.instance().currentActivity())

            // A nonzero requestCode means the caller wants a result back, so the activity is
            // started for result; 0 starts it plainly.
            if (options.requestCode() != 0) {
                FlutterBoost.instance().currentActivity().startActivityForResult(builder, options.requestCode())
            } else {
                FlutterBoost.instance().currentActivity().startActivity(builder)
            }
            // Listeners hear about the push only after the launch call, whichever start method was
            // used.
            listeners.forEach {
                it.onPagePushed(
                    options.pageName(),
                    options.arguments()
                )
            }
        }
    }
}
