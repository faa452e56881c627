/*
 * Application class that, in the main process, queues core startup tasks on the shared
 * TaskDispatcher and adds the third-party SDK tasks to the same run when privacy consent is
 * already stored. If consent is missing at onCreate, startThirdInitTasks must be called later to
 * enqueue and start those SDK tasks, and thirdInitDone keeps them from being queued twice. The
 * companion holds the process-wide instance and session fields. Its logout clears session, web and
 * local user state, sends the user to the login page, and reports a masked event to the analytics
 * SDK. The class also supplies the Camera2 configuration that CameraX requests.
 */
package com.renvitec.doctor.framework

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.multidex.MultiDex
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.ixsavan.wemay.base.utils.ContextHolder
import com.renvitec.base.dao.UserInfoDao
import com.renvitec.base.dao.UserSession
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.util.SpHelper
import com.renvitec.base.util.StringUtils
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.models.entity.LoginSession
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.task.ApplicationInitTask
import com.renvitec.doctor.task.BugtagsInitTask
import com.renvitec.doctor.task.CmsSettingsInitTask
import com.renvitec.doctor.task.DoKitInitTask
import com.renvitec.doctor.task.FlutterEngineTask
import com.renvitec.doctor.task.ForegroundMonitorTask
import com.renvitec.doctor.task.BjcaInitTask
import com.renvitec.doctor.task.IdleStartupTask
import com.renvitec.doctor.task.NetworkInitTask
import com.renvitec.doctor.task.OneLoginConfig
import com.renvitec.doctor.task.RxErrorHandlerTask
import com.renvitec.doctor.task.startup.BaseSdkInitTask
import com.renvitec.doctor.task.startup.LogInitTask
import com.renvitec.doctor.task.startup.PictureSelectInitTask
import com.renvitec.doctor.task.startup.PushInitTask
import com.renvitec.doctor.task.startup.ShareInitTask
import com.renvitec.doctor.task.startup.ThirdPartySdkInitTask
import com.renvitec.doctor.task.startup.WmImInitTask
import com.renvitec.doctor.third.wmim.WmImLoader
import com.renvitec.doctor.third.wmim.WmImSDK
import com.renvitec.doctor.util.common.FinanceTokenStore
import com.renvitec.doctor.utils.privacy.PrivacyAgreement
import com.renvitec.doctor.views.start.LoginActivity
import com.renvitec.frame.global.AppContextHolder
import com.renvitec.frame.launchstarter.TaskDispatcher
import com.renvitec.frame.launchstarter.callback.LaunchTask
import com.lorritor.support.rxintegration.mvp.RxApplication
import com.umeng.analytics.MobclickAgent
import java.util.concurrent.atomic.AtomicInteger

class BaseApplication : RxApplication(), CameraXConfig.Provider {

    @JvmField
    var launchUrl: String? = null

    @JvmField
    var clientId: String? = null

    // 标记第三方初始化是否已完成，避免重复执行
    @JvmField
    var thirdInitDone = false

    // 请求码
    @JvmField
    var requestCodeSeq = AtomicInteger(1000)

    /**
     * 第三方SDK初始化任务，在用户同意协议后加入启动调度。
     */
    private val thirdInitTasks: ArrayList<LaunchTask> by lazy {
        // Built once on first access; onCreate and startThirdInitTasks both add these same eight
        // task instances, and thirdInitDone decides which of the two actually does it.
        ArrayList<LaunchTask>().apply {
            add(BugtagsInitTask())
            add(BaseSdkInitTask())
            add(ThirdPartySdkInitTask())
            add(PushInitTask())
            add(ShareInitTask())
            add(PictureSelectInitTask())
            add(WmImInitTask())
            add(LogInitTask())
        }
    }
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed right after the base context is attached, so classes in secondary
        // dex files can be loaded before onCreate and any startup task runs.
        MultiDex.install(this)
    }

    /**
     * 执行三方SDK初始化任务
     */
    fun startThirdInitTasks() {
        // OneLoginConfig.init sits before the done check, so every call re-runs it while the SDK
        // tasks are queued at most once.
        OneLoginConfig.init()
        if (thirdInitDone) return
        val dispatcher = TaskDispatcher.getInstance()
        for (task in thirdInitTasks) {
            dispatcher.addTask(task)
        }
        dispatcher.start()
        // Pairs with the check above and with onCreate, which sets the same flag when consent
        // already exists, so later calls return early.
        thirdInitDone = true
    }

    override fun getCameraXConfig(): CameraXConfig {
        // CameraX asks the Application for this through CameraXConfig.Provider; the default config
        // selects the Camera2-based backend.
        return Camera2Config.defaultConfig()
    }

    /**
     * Core tasks are queued in every main-process start, and the SDK tasks join the same
     * dispatcher run only when consent is already stored, so one start call launches both groups.
     */
    override fun onCreate() {
        super.onCreate()
        // 主进程的初始化
        if (ProcessUtils.isMainProcess()) {
            AppContextHolder.init(this).start()
            // addTask returns the dispatcher, so the chain leaves it in a local for the optional
            // SDK tasks and the final start.
            val dispatcher = TaskDispatcher.getInstance()
                .addTask(ApplicationInitTask(this))
                .addTask(NetworkInitTask())
                .addTask(CmsSettingsInitTask())
                .addTask(BjcaInitTask())
                .addTask(IdleStartupTask())
                .addTask(RxErrorHandlerTask())
                .addTask(ForegroundMonitorTask())
                .addTask(FlutterEngineTask())
                .addTask(DoKitInitTask(this))
            // 只初始化已经同意的三方SDK
            instance = this
            // the consent flag is read through SpHelper, which reads Utils' application
            Utils.init(this)
            // instance must already be assigned here, because isAgreed receives it and getInstance
            // or getContext throw until the lateinit field is set.
            if (PrivacyAgreement.isAgreed(instance)) {
                XLog2.debugWithTag(TAG, "协议用户已同意，可初始化sdk环境")
                // Marking done here makes a later startThirdInitTasks call skip re-adding the
                // tasks that this run already queues.
                thirdInitDone = true
                for (task in thirdInitTasks) {
                    dispatcher.addTask(task)
                }
            }
            // start is called once here whether or not the SDK tasks were added.
            dispatcher.start()
        }
    }

    companion object {
        private const val TAG = "BaseApplication"
        /**
         * Renaming the generated getter keeps it from clashing with the explicit getInstance
         * below, which is what Java callers use.
         */
        @get:JvmName("instance0")
        lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstance(): BaseApplication = instance

        fun getContext(): Context = instance

        /**
         * This field and the two below are reset to empty or null by logout.
         */
        @JvmField
        var sessionToken: String = ""

        @JvmField
        var sessionParams: Map<String, String>? = null

        @JvmField
        var userProfile: LoginSession? = null

        fun logoutForHttp(url: String?) {
            logout("http-logout", url)
        }

        @JvmStatic
        fun logout(source: String?, url: String?) {

            // Token and masked phone are read before any state is cleared, so the report below can
            // still include them.
            val token = AppSessionManager.getToken()
            val safePhone = StringUtils.desensitize(if (UserSession.currentUser == null) "" else UserSession.currentUser!!.phone)
            // With an empty activity stack the method returns before touching any state, so the
            // session, cookies and stored user stay intact.
            if (ActivityStack.getInstance().isEmpty) {
                return
            }
            WMRouter.webUA = null
            FinanceTokenStore.clearToken()
            sessionToken = ""
            sessionParams = null
            userProfile = null
            // A temporary WebView is created only to clear the shared WebView cache, disk files
            // included.
            WebView(RxApplication.getContext()).clearCache(true)
            CookieManager.getInstance().removeAllCookie()
            SpHelper.getInstance().putString("sp_key_launch_ad", "")
            UserInfoDao(RxApplication.getContext()).deleteAll()
            AppSessionManager.logout()
            // Login is opened from the current top activity before the stack is trimmed, and
            // finishAllExcept then keeps only LoginActivity.
            var topActivity = ActivityStack.getInstance().topActivity
            if (topActivity != null) {
                PageInterceptor.openLogin(topActivity)
            }
            ActivityStack.getInstance().finishAllExcept(LoginActivity::class.java)
            // 登出事件上报登出状态
            val values: HashMap<String, String?> = HashMap(2)
            val logout = StringBuilder()
            // The report is pipe-separated: source, token, url, device model, fixed version
            // string, masked phone, epoch millis; null source, token or url become empty text.
            logout.append(StringUtils.nullToEmpty(source))
                .append(" | " + StringUtils.nullToEmpty(token))
                .append(" | " + StringUtils.nullToEmpty(url))
                .append(" | " + Build.MODEL)
                .append(" | v2.78.1")
                .append(" | " + safePhone)
                .append(" | " + System.currentTimeMillis())
            // 日志中隐藏 token
            val maskedLogout = if (token.isNullOrEmpty()) logout.toString() else logout.toString().replace(token, "***")
            XLog2.debugWithTag("BaseApp", "source =$maskedLogout")
            values["source"] = maskedLogout
            // The debug log and the analytics event both receive the masked string rather than the
            // raw token.
            MobclickAgent.onEvent(RxApplication.getContext(), "logout", values)
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated process environments, so this IM cleanup does
        // not run on real devices.
        WmImLoader.stop(ContextHolder.getContext())
        WmImSDK.clearCommonMessages()
    }

}
