/*
 * Collects app-wide helpers built on the Android platform: process and task lookups through
 * ActivityManager, package and launch-activity queries through PackageManager, three-part version
 * comparison, an upgrade dialog on the top activity, a microphone probe, and the WebView
 * User-Agent string. Many helpers read the application from Utils.getApp() instead of taking a
 * Context, so that must be set up before they run. The versionName getter feeds both
 * isVersionAtLeast and getWebUserAgent, and refreshWebUserAgent stores the built string on
 * WMRouter. The only mutable field here is the click timestamp used for debouncing.
 */
package com.renvitec.doctor.utils

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.ActivityManager.RunningTaskInfo
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Build.BRAND
import android.os.Build.MODEL
import android.os.Build.VERSION.RELEASE
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.util.Utils
import com.renvitec.base.dao.UserSession
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.ActivityStack
import com.renvitec.doctor.framework.WMRouter
import com.renvitec.doctor.mvvm.view.distribution.ListUtils
import com.renvitec.doctor.widget.WidgetCallbacks
import com.renvitec.frame.toast.ToastHelper

import java.util.Locale

object AppUtils {
    const val SPACE = " "

    /**
     * Uptime in milliseconds of the last accepted click; it starts at 0, so the first check passes
     * once uptime has reached 500 ms.
     */
    private var lastClickTime = 0L

    @JvmStatic
    fun init() {
    }

    /**
     * 判断点击间隔是否到了设定的安全间隔
     *
     * @return true表示可以进行操作，false表示操作太多了，请等会儿
     */
    @JvmStatic
    fun isClickIntervalPassed(): Boolean {
        // uptimeMillis is monotonic and ignores wall-clock changes, so the difference below cannot
        // go negative when the user changes the time.
        val now = SystemClock.uptimeMillis()
        // Only an accepted click moves lastClickTime, so rejected clicks don't extend the window;
        // clicks at 1000, 1300 and 1600 ms return true, false, true.
        if (now - lastClickTime >= 500) {
            lastClickTime = now
            return true
        }
        return false
    }

    private fun getActivityManager(context: Context): ActivityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    /**
     * Queries this package's versionName on every access; any exception in the lookup yields the
     * fixed "v1.0.0", so callers always get a string.
     */
    @JvmStatic
    val versionName: String
        get() {
            var name: String
            try {
                val context = Utils.getApp()
                val packageManager = context.packageManager
                val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
                name = packageInfo.versionName
            } catch (e: Exception) {
                e.printStackTrace()
                name = "v1.0.0"
            }
            return name
        }

    /**
     * Returns the name of the running-process entry whose pid equals Process.myPid(), or null if
     * no entry matches.
     */
    private fun getCurrentProcessName(context: Context): String? {
        val pid = Process.myPid()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (processInfo: RunningAppProcessInfo in manager.runningAppProcesses) {
            if (processInfo.pid == pid) {
                return processInfo.processName
            }
        }
        return null
    }

    /**
     * Returns null early when ListUtils reports the process list empty, then matches this pid the
     * same way as getCurrentProcessName; isMainProcess relies on it.
     */
    private fun getCurrentProcessNameSafe(context: Context): String? {
        val activityManager = getActivityManager(context)
        if (ListUtils.isEmpty(activityManager.runningAppProcesses)) {
            return null
        }
        for (processInfo: RunningAppProcessInfo in activityManager.runningAppProcesses) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }

    @JvmStatic
    fun getLaunchActivityClass(context: Context?): Class<*>? {
        if (context == null) {
            return null
        }

        var clazz: Class<*>? = null
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        if (launchIntent != null && launchIntent.component != null) {
            try {
                clazz = Class.forName(launchIntent.component!!.className)
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        }

        return clazz
    }

    @JvmStatic
    fun isMainProcess(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // The main process is named exactly like the package, while a secondary process such as
        // "<package>:remote" differs; a null process name gives false.
        return context.packageName == getCurrentProcessNameSafe(context)
    }

    /**
     * 是否大于等于指定版本号
     * @param minSupportVersion 比较的版本号
     * @return true表示大于等于比较版本号，false表示小于比较版本号
     */
    @JvmStatic
    fun isVersionAtLeast(minSupportVersion: String): Boolean {
        if (TextUtils.isEmpty(minSupportVersion)) {
            //必须比较的版本号是有效的
            return false
        }
        try {
            // Lower-casing both strings first lets the next step strip a leading "V" as well as
            // "v".
            val versionName0 = versionName.lowercase(Locale.getDefault())
            val targetVersion0 = minSupportVersion.lowercase(Locale.getDefault())

            //去掉版本号前面的V
            val versionName = if (versionName0.startsWith("v")) versionName0.substring(1) else versionName0
            val targetVersion = if (targetVersion0.startsWith("v")) targetVersion0.substring(1) else targetVersion0

            // 去除首尾空白字符
            val trimMinTargetVersion = targetVersion.trim { it <= ' ' }
            // Parts are split on literal dots, so "2.5.0" becomes ["2", "5", "0"].
            val baseVersions = versionName.split("\\.".toRegex()).toTypedArray()
            val cmpVersions = trimMinTargetVersion.split("\\.".toRegex()).toTypedArray()

            if (baseVersions.size >= 3 && cmpVersions.size >= 3) { //比较的版本号是A.B.C形式
                // Current 2.5.0 against target 1.9.9: 1 < 2, so the result is true without looking
                // further.
                if (cmpVersions[0].toInt() < baseVersions[0].toInt()) {
                    //A版本号比当前版本小，就不再比较其他的
                    return true
                }
                if (cmpVersions[0].toInt() != baseVersions[0].toInt()) {
                    return false
                }

                if (cmpVersions[1].toInt() < baseVersions[1].toInt()) {
                    //B版本号比当前版本小，也不再比较C版本
                    return true
                }

                // Same major and minor, so the patch decides: target 2.5.1 against current 2.5.0
                // fails 1 <= 0 and gives false, while target 2.4.9 returned true above.
                return cmpVersions[1].toInt() == baseVersions[1].toInt() && cmpVersions[2].toInt() <= baseVersions[2].toInt()
            } else return false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 显示升级提示对话框
     */
    @JvmStatic
    fun showUpgradeDialog(dialogMessage: String?, callBack: WidgetCallbacks.ObjectCallback?) {
        // With no message or no activity on the stack the callback gets false and no dialog
        // appears; both buttons report true, so false means the dialog was never shown.
        if (TextUtils.isEmpty(dialogMessage) || ActivityStack.getInstance().size() <= 0) {
            callBack?.accept(false)
            return
        }

        val topActivity = ActivityStack.getInstance().getTopActivity()

        // setCancelable(false) makes the user leave through one of the two buttons, so the
        // callback is always invoked once shown.
        AlertDialog.Builder(topActivity)
                .setMessage(dialogMessage)
                .setNegativeButton("暂不升级") { _, _ -> callBack?.accept(true) }
                .setPositiveButton("马上升级") { _: DialogInterface?, _: Int ->
                    callBack?.accept(true)
                    // The download address comes from a string resource; an empty or malformed
                    // value only shows a toast.
                    val url_app_load = topActivity.getString(R.string.url_app_load)
                    if (!TextUtils.isEmpty(url_app_load) && URLUtil.isValidUrl(url_app_load)) {
                        val uri = Uri.parse(url_app_load)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // NEW_TASK is required because the activity is started from the
                        // application context rather than from the dialog's activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // Starting only when some activity handles the URL avoids
                        // ActivityNotFoundException; if none does, the button closes the dialog
                        // with no further action.
                        if (canResolveIntent(intent)) {
                            try {
                                Utils.getApp().startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        ToastHelper.showDefault("抱歉!应用更新地址无效!")
                    }
                }
                .setCancelable(false)
                .show()
    }

    @JvmStatic
    fun canRecordAudio(): Boolean {
        // Probes microphone access with a 44100 Hz mono recorder and a 44100-byte buffer; an
        // exception from this constructor is not caught here and reaches the caller.
        val audioRecorder = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            44100, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_DEFAULT, 44100
        )
        var canRecord: Boolean
        try {
            // Before starting, any state other than STOPPED counts as no access.
            val status: Int = audioRecorder.recordingState
            // 录音状态不正常，直接判断没有麦克风使用权限
            canRecord = status == AudioRecord.RECORDSTATE_STOPPED
            // startRecording throws IllegalStateException on a recorder that failed to initialise,
            // for example without the permission; the catch turns that into false.
            audioRecorder.startRecording()
            // A recorder that did not move to RECORDING is treated as denied even if the pre-start
            // check passed.
            val realStatus: Int = audioRecorder.recordingState

            // 录音状态不正常，直接判断没有麦克风使用权限
            if (realStatus != AudioRecord.RECORDSTATE_RECORDING) {
                audioRecorder.stop()
                canRecord = false
            }
            audioRecorder.stop()
        } catch (e: IllegalStateException) {
            canRecord = false
        } finally {
            // release runs on every path, including the exception path, so the native recorder is
            // freed.
            audioRecorder.release()
        }
        return canRecord
    }

    /**
     * 方法描述：判断当前应用 是否是前台显示
     *
     * @param context
     */
    fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        val appProcesses = activityManager.runningAppProcesses
        // A null process list is treated as not in the foreground.
        if (appProcesses == null) {
            return false
        }

        val packageName = context.packageName
        for (appProcess: RunningAppProcessInfo in appProcesses) {
            // Only the process named exactly like the package counts, so a secondary process in
            // the foreground does not make this true.
            if (appProcess.processName == packageName && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true
            }
        }
        return false
    }

    /**
     * 方法描述：Web H5拼接User-Agent内Header
     * @param webHeaderType
     */
    fun getWebUserAgent(webHeaderType: String?): String {
        val session: AppSessionManager = AppSessionManager
        val item = session.getInstitution()
        // The institution id falls back to "0" when there is no institution or its id is empty.
        val institutionId = if (item != null && !TextUtils.isEmpty(item.institutionId)) {
            item.institutionId
        } else {
            "0"
        }

        // This value is used twice: as the x-channel-source pair and inside the x-telnerex-portal
        // tag.
        val xChannelSourceValue = if (session.isSessionFlag()) {
            "10006"
        } else {
            Utils.getApp().getString(R.string.x_channel_source_number)
        }

        // Every "v" in versionName is removed, so "v2.5.0" becomes "WMDoctor/2.5.0".
        val userAgentHead = Pair(WebSettings.getDefaultUserAgent(Utils.getApp()), "WMDoctor/" + versionName.replace("v", ""))//平台标识
        val userAgent = Pair("(", ")")
            //android 系统
        val webUserArrayList = ArrayList<Pair<*, *>>()
        // Each pair is rendered as "first second", in insertion order.
        webUserArrayList.add(Pair("Android", RELEASE))
        webUserArrayList.add(Pair(MODEL, BRAND))
        webUserArrayList.add(Pair("Client", "Doctor"))

        webUserArrayList.add(Pair("Bridge", "2.0.0"))//Bridge桥版本标识
        // Pairs with an empty value, like this one, render as the name followed by a single space.
        webUserArrayList.add(Pair("PayToken", ""))

        webUserArrayList.add(Pair("DoctorId", UserSession.userIdText))//用户标识
        webUserArrayList.add(Pair("UserType", UserSession.userType))//用户类型

        webUserArrayList.add(Pair("SessionId", ""))//基础接口标识

        webUserArrayList.add(Pair("x-channel-source", xChannelSourceValue))//基础接口标识
        // The pair name comes from a string resource, so it changes with the build's resources.
        webUserArrayList.add(
            Pair(
                Utils.getApp().getString(R.string.x_channel_source_name),
                ""
            )
        )
        webUserArrayList.add(Pair("scheme",Utils.getApp().getString(R.string.scheme)))
        // Format: TELNEREX:<portal>:<channel source>:<institution id>.
        webUserArrayList.add(Pair("x-telnerex-portal","TELNEREX:${session.getPortal()}:${xChannelSourceValue}:${institutionId}"))
        // Result shape: "<default UA> WMDoctor/1.2.3 (Android 13; <model> <brand>; ...;
        // x-telnerex-portal TELNEREX:...)". Pairs are joined by "; " with none after the last one.
        val stringBuilder = StringBuilder("")
            .append(userAgentHead.first)
            .append(SPACE)
            .append(userAgentHead.second)//No：1 平台标识

        //追加：（
        stringBuilder.append(SPACE).append(userAgent.first)//No：2 (
        for (i in 0..webUserArrayList.size - 1) {
            //循环追加userAgent内容
            if (i < webUserArrayList.size - 1) {
                stringBuilder.append(webUserArrayList[i].first).append(SPACE).append(webUserArrayList[i].second)
                    .append(";")
                    .append(SPACE)
            } else {
                //追加内容
                stringBuilder.append(webUserArrayList[i].first).append(SPACE).append(webUserArrayList[i].second)
            }
        }

        //追加 ）
        stringBuilder.append(userAgent.second)//最后追加 ) 结束
        // The full string, including the user id and type, goes to the debug log under tag "sbUA".
        XLog2.debugWithTag("sbUA", stringBuilder.toString())
        return stringBuilder.toString()
    }

    /**
     * 获取栈顶Activity属于当前应用的任务ID，没有则返回-1
     *
     * @param context
     */
    fun getTopTaskId(context: Context): Int {
        var topTaskId = -1
        // getRunningTasks is deprecated, and since Android 5 it returns only the caller's own
        // tasks.
        @Suppress("DEPRECATION")
        val taskList = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .getRunningTasks(Int.MAX_VALUE)

        if (taskList != null) {
            // The loop does not stop at the first match, so when several tasks belong to this
            // package the last matching one in the list wins; -1 remains when none match.
            for (recentTaskInfo: RunningTaskInfo in taskList) {
                val componentName = recentTaskInfo.topActivity

                if (context.packageName == componentName!!.packageName) {
                    topTaskId = recentTaskInfo.id
                }
            }
        }
        return topTaskId
    }

    /**
     * 刷新Web请求头的User-Agent信息。
     * @param webHeaderType
     */
    fun refreshWebUserAgent(webHeaderType: String?): String? {
        // Because the string embeds session values such as user, institution and portal, it has to
        // be rebuilt here after they change for WMRouter.webUA to reflect them.
        val router = WMRouter
        router.webUA = getWebUserAgent(webHeaderType)
        XLog2.debugWithTag("AppUtils", "INSTANCE.webUA>>" + router.webUA)
        return router.webUA
    }

    /**
     * 方法描述：判断某一应用是否安装
     *
     * @param packageName :包名，如：com.android.launcher
     */
    fun isPackageInstalled(vararg packageName: String): Boolean {
        // Returns true as soon as any given name is installed and false for an empty argument
        // list; on Android 11 and later only packages visible to this app are listed.
        val packageInfoList = Utils.getApp().packageManager.getInstalledPackages(0)
        for (i in 0..packageInfoList.size - 1) {
            val pn = packageInfoList[i].packageName
            for (name: String in packageName) {
                if (name == pn) {
                    return true;
                }
            }
        }
        return false
    }

    /**
     * Both properties test the same bound: true on API 27 (Oreo MR1) and lower.
     */
    val isSdkBelowPie: Boolean
        get() = Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1

    val isSdkAtMostOreoMr1: Boolean
        get() = Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1

    /**
     * Flag 0 omits MATCH_DEFAULT_ONLY, so activities without CATEGORY_DEFAULT also count as able
     * to handle the intent.
     */
    fun canResolveIntent(intent: Intent?): Boolean {
        if (intent != null) {
            val list: List<ResolveInfo> = Utils.getApp().packageManager.queryIntentActivities(
                intent, 0
            )
            return list.size > 0
        }
        return false
    }

    /**
     * Returns null only for a null context or missing applicationInfo.
     */
    fun getAppPackageName(context: Context?): String? {
        var packageName: String? = null
        if (context != null) {
            val applicationInfo = context.applicationInfo
            if (applicationInfo != null) {
                packageName = applicationInfo.packageName
            }
        }
        return packageName
    }

    /**
     * Returns null when the package lookup fails, the application has no meta-data bundle, or the
     * key is absent or not a string.
     */
    fun getMetaDataString(context: Context, key: String?): String? {
        var value: String? = null

        val applicationContext = context.applicationContext
        try {
            val manager = applicationContext.packageManager
            // <application>에 선언된 메타데이터만 받음
            val appInfo = manager.getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
            value = appInfo.metaData?.getString(key)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return value
    }

    ///************************************ WebView 多进程共享问题处理START ***********************************************
    /**
     * 消除多进程同时操作webview导致的冲突异常！
     * @param context
     */
    fun setWebViewDataDirectorySuffix(context: Context) {
        // WebView.setDataDirectorySuffix exists only from API 28, so older versions return at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        //获取包名
        val packageName = getAppPackageName(context)
        //获取进程名
        val app_process_name = getCurrentProcessName(context)
        // Only processes named differently from the package get a suffix such as
        // "<package>:remote.webView"; the main process keeps the default directory, and a call
        // after a WebView already exists throws and is caught below.
        if (packageName != null && packageName != app_process_name) {
            try {
                //非主进程中重新指定webview的缓存文件夹，避免多进程同时使用相同的文件夹导致的冲突!
                WebView.setDataDirectorySuffix(app_process_name + ".webView")
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }
}
