/*
 * Sets up the network stack in one pass inside run. It first registers the LCE result adapter, the
 * two logout handlers and a log printer, then loads a PKCS12 client certificate from assets into
 * an SSL socket factory. Last, it builds the interceptor list and hands everything to HttpManager
 * with the base URL taken from AppScope.choiceUrl at that moment. LogAdapter routes NetLogger
 * output into Logger.
 */
package com.renvitec.doctor.task

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.renvitec.base.net.AppScope
import com.renvitec.doctor.framework.LogoutOn40400Handler
import com.renvitec.doctor.framework.LogoutOn407Handler
import com.renvitec.doctor.mvvm.common.net.interceptor.HeaderInterceptor
import com.renvitec.doctor.mvvm.common.net.interceptor.LogInterceptor
import com.renvitec.doctor.mvvm.common.net.interceptor.SignInterceptor
import com.renvitec.frame.launchstarter.callback.LaunchTask
import com.renvitec.frame.lce.LceResultAdapter
import com.renvitec.log.Logger
import com.renvitec.net.core.HttpConfig
import com.renvitec.net.core.HttpManager
import com.renvitec.net.listener.LceHandlerRegistry
import com.renvitec.net.util.NetLogger
import com.renvitec.net.util.SslUtils
import com.renvitec.net_ui.NetworkRecordInterceptor
import okhttp3.Interceptor

/**
 * 网络层初始化任务。
 *
 * 配置网络基础设施：
 * <ul>
 *   <li>注册 LCE 结果适配器</li>
 *   <li>注册全局处理器（40400、407 登出处理）</li>
 *   <li>从 assets 加载 SSL 客户端证书</li>
 *   <li>初始化 HttpManager（配置超时和拦截器链）</li>
 * </ul>
 */
class NetworkInitTask : LaunchTask() {


    override fun run() {
        LceHandlerRegistry.setLceResultHandler(LceResultAdapter())
        // Both logout handlers are passed together as the registry's interceptor list.
        LceHandlerRegistry.setInterceptors(listOf(LogoutOn40400Handler(), LogoutOn407Handler()))
        NetLogger.setLogPrinter(LogAdapter())
        // If the asset is missing, open throws IOException and run stops before HttpManager is
        // initialized.
        val inputStream = Utils.getApp().assets.open("ca/client.p12")
        // The returned pair is passed as sslPair into HttpConfig below, so every client built from
        // that config uses this certificate.
        val sslPair = SslUtils.createSslSocketFactory("PKCS12", "CLIENT_CERT_PASSWORD", inputStream)
        // Sign, Log and Header interceptors keep this listed order; in debuggable builds the
        // recording interceptor is appended last.
        val interceptors: MutableList<Interceptor> =
            mutableListOf(SignInterceptor(), LogInterceptor(), HeaderInterceptor())
        // debuggable builds record every exchange for the network inspector (MonitorMainActivity)
        if (AppUtils.isAppDebug()) interceptors += NetworkRecordInterceptor()
        // The base URL is read from AppScope.choiceUrl once, when this runs; 10, 15 and 15 are the
        // timeout values, and isDebug is always false whatever the build type.
        HttpManager.instance.init(
            HttpConfig(
                AppScope.choiceUrl,
                10L,
                15L,
                15L,
                isDebug = false,
                sslPair = sslPair,
                interceptors = interceptors
            )
        )
    }

    /**
     * Limited to the main process; the thread choice is left to LaunchTask's default.
     */
    override fun onlyMainProcess(): Boolean = true

    /**
     * Forwards each level one step lower in Logger: debug goes to verbose, info to debug, warn to
     * info, while error stays error.
     */
    class LogAdapter : NetLogger.LogPrinter {
        override fun error(tag: String, message: String) {
            Logger.error(tag, message)
        }

        override fun debug(tag: String, message: String) {
            Logger.verbose(tag, message)
        }

        override fun info(tag: String, message: String) {
            Logger.debug(tag, message)
        }

        override fun warn(tag: String, message: String) {
            Logger.info(tag, message)
        }
    }

}
