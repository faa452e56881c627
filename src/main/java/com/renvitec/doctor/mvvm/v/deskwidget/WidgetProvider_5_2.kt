package com.renvitec.doctor.mvvm.v.deskwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.cardinfo.NewMyInfoCardActivity
import com.renvitec.doctor.utils.JobServiceHelper
import com.renvitec.doctor.utils.preference.PreferenceHelper
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.doctor.views.start.LoginActivity

/**
 * Description：消息小组件
 */
open class WidgetProvider_5_2 : AppWidgetProvider() {

    private val logTag = this::class.java.simpleName
    private val updateAction = "android.appwidget.action.APPWIDGET_UPDATE"
    private val bootAction = Intent.ACTION_BOOT_COMPLETED

    open fun getIdsKey(): String {
        return "WidgetProvider_5_2_IDS"
    }

    /**
     * 跳到首页
     */
    fun createMainPendingIntent(context: Context?, isLogined: Boolean): PendingIntent? {
        var intent: Intent? = Intent()
        if (isLogined) {
            if (context != null) intent?.setClass(context, HomeActivity::class.java)
        } else {
            if (context != null) intent?.setClass(context, LoginActivity::class.java)
        }
        intent?.putExtra("key_page_index", 1)
        intent?.putExtra("bootFromDeskApp", 1)
        return PendingIntent.getActivity(
            context, 0, intent,
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
                PendingIntent.FLAG_IMMUTABLE
            else
                0
        )
    }

    /**
     * 跳到名片列表
     */
    fun createQrCardPendingIntent(context: Context?): PendingIntent? {
        var intent: Intent? = Intent()
        if (context != null) intent?.setClass(context, NewMyInfoCardActivity::class.java)
        intent?.putExtra("bootFromDeskApp", 1)
        return PendingIntent.getActivity(
            context, 0, intent,
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
                PendingIntent.FLAG_IMMUTABLE
            else
                0
        )
    }

    fun getUpdateAction(): String = updateAction

    fun getBootAction(): String = bootAction

    fun getLogTag(): String = logTag

    open fun updateWidgets(context: Context?, appWidgetManager: AppWidgetManager?) {
        val set = PreferenceHelper.getInstance(context)
            .get(getIdsKey(), HashSet<String>()) as HashSet<String>
        if (set.isEmpty()) {
            XLog2.debugWithTag(logTag, "idsSet中的数量0,提前返回了")
            return
        }
        XLog2.debugWithTag(logTag, "idsSet中的数量 ${set.size}")
        set.forEach { id ->
            val isLogined = isLoggedIn(context)
            val widget = RemoteViews(
                context?.packageName,
                if (isLogined) R.layout.app_widget_5_2 else R.layout.app_widget_5_2_unlogin
            ).apply {
                setOnClickPendingIntent(R.id.rl_widget_msg, createMainPendingIntent(context, isLogined))
                val count = getImMsgCount(context)
                if (isLogined) {
                    // 已登录
                    setTextViewText(R.id.widget_txt_size, "$count")
                    setOnClickPendingIntent(R.id.rlQrCard, createQrCardPendingIntent(context))
                }
            }
            try {
                appWidgetManager?.updateAppWidget(Integer.parseInt(id), widget)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取消息数量
     */
    fun getImMsgCount(context: Context?): Int {
        if (context == null) {
            return 0
        }
        return PreferenceHelper.getInstance(context).get("im_msg_size", 0) as Int
    }

    /**
     * 是否已登录
     */
    fun isLoggedIn(context: Context?): Boolean {
        if (null == context) {
            return false
        }
        val _userId = PreferenceHelper.getInstance(context).get("sp_user_id", 0L)
        return _userId != null && (_userId as Long) > 0
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        XLog2.debugWithTag(logTag, "onAppWidgetOptionsChanged() called")

        // 持久化新添加进去的 appWidgetId
        var idsSet = PreferenceHelper.getInstance(context)
            .get(getIdsKey(), HashSet<String>()) as HashSet<String>
        if (idsSet.isEmpty()) {
            idsSet = HashSet()
        }
        idsSet.add("$appWidgetId")
        PreferenceHelper.getInstance(context).put(getIdsKey(), idsSet)
        updateWidgets(context, appWidgetManager)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        XLog2.debugWithTag(logTag, "onDeleted() called,appWidgetIds==${appWidgetIds?.contentToString()} ")
        var idsSet = PreferenceHelper.getInstance(context)
            .get(getIdsKey(), HashSet<String>()) as HashSet<String>
        if (idsSet.isEmpty()) {
            idsSet = HashSet()
        }
        appWidgetIds?.forEach {
            idsSet.remove("$it")
        }
        PreferenceHelper.getInstance(context).put(getIdsKey(), idsSet)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)

        //     * 当最后一个该Widget删除时回调该方法，这里是当窗口小部件被全部删除时调用
        XLog2.debugWithTag(logTag, "全部的小组件都被删除,onDisabled() called")
        if (context != null) {
            // 关闭JobService
            JobServiceHelper.cancelJob(context, true)
        }
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)

        //     * 当该Widget第一次添加到桌面时调用该方法
        XLog2.debugWithTag(logTag, "desk widget had been added")
        if (context != null) {
            XLog2.debugWithTag(getLogTag(), "JobService即将启动")
            JobServiceHelper.scheduleJob(context, false)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        val action = intent?.action
        XLog2.debugWithTag(logTag, "我已接受到广播，action=$action")
        if ("com.renvitec.widget.UPDATE_ALL" == action) {
            // 我拥有自定义权限，已接受到wm广播
            XLog2.debugWithTag(logTag, "我拥有自定义权限，已接受到wm广播")
            updateWidgets(context, AppWidgetManager.getInstance(context))
        } else if (getUpdateAction() == action) {
            updateWidgets(context, AppWidgetManager.getInstance(context))
            if (context != null) {
                XLog2.debugWithTag(getLogTag(), "JobService即将启动")
                JobServiceHelper.scheduleJob(context, false)
            }
        } else if (getBootAction() == action) {
            val idsSet = PreferenceHelper.getInstance(context)
                .get(getIdsKey(), HashSet<String>()) as HashSet<String>
            if (idsSet.isEmpty()) {
                XLog2.debugWithTag(logTag, "idsSet中的数量0, 提前返回")
                return
            }

            if (context != null) {
                XLog2.debugWithTag(getLogTag(), "JobService启动，我接受到开机启动广播了;${Intent.ACTION_BOOT_COMPLETED}")
                JobServiceHelper.scheduleJob(context, false)
            }
        }
    }


    //每个Widget都由AppWidgetProvider定义，该类继承自BroadcastReceiver，并接收相关的窗口小部件广播
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        //当 widget 每次更新时（添加widget时，widget时间到了，和手动调用），这个函数被调用
        updateWidgets(context, appWidgetManager)
    }

}
