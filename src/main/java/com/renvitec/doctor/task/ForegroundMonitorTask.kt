/*
 * Installs AppForegroundMonitor on the application and attaches one listener. When the app goes to
 * the background, the listener looks at the activity on top of ActivityStack; only for the home or
 * private-chat screen does it send a desk-widget update broadcast carrying the user id parsed from
 * UserSession. On each resume the launcher badge is cleared. No state is kept in the task; the
 * listener is held by the monitor returned from install.
 */
package com.renvitec.doctor.task

import com.blankj.utilcode.util.Utils
import com.renvitec.base.dao.UserSession
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.framework.ActivityStack
import com.renvitec.doctor.framework.AppForegroundMonitor
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.utils.biz.DeskWidgetBroadUtils
import com.renvitec.doctor.utils.device.ShortcutBadgeUtils
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.doctor.views.wemay.conversations.PrivateChatTXActivity
import com.renvitec.frame.launchstarter.callback.LaunchTask

/**
 * App 前后台监听任务。
 *
 * 注册 {@link AppForegroundMonitor} 监听 App 前后台切换：
 * <ul>
 *   <li>进入后台时调用 {@link #checkTopActivity()}，按需刷新桌面小组件</li>
 *   <li>onResumed 时清除应用角标未读数</li>
 * </ul>
 */
class ForegroundMonitorTask : LaunchTask() {

    companion object {
        private const val TAG = "ForegroundMonitorTask"
    }

    /**
     * 判断栈顶窗口，按需刷新桌面小组件。
     *
     * 仅当栈顶为 HomeActivity（主页）或 PrivateChatTXActivity（私聊）时，
     * 才调用 {@link DeskWidgetBroadUtils#sendUpdateBroadcast} 广播刷新小组件。
     * userId 解析失败时仅打印异常。
     */
    private fun checkTopActivity() {
        // With no tracked top activity, for example when every activity is gone, nothing is
        // broadcast.
        val topActivity = ActivityStack.getInstance().topActivity ?: return
        if (topActivity is HomeActivity || topActivity is PrivateChatTXActivity) {
            XLog2.debugWithTag(TAG, "即将发广播，homeActivity or PrivateChatActivity is Top")
            try {
                // The user id is stored as text, so it is parsed to Long here; non-numeric text
                // such as "abc" throws before any broadcast is sent.
                DeskWidgetBroadUtils.sendUpdateBroadcast(
                    BaseApplication.getInstance(),
                    java.lang.Long.parseLong(UserSession.userIdText)
                )
            } catch (e: NumberFormatException) {
                // Catching the parse failure keeps the background callback from throwing; the
                // widget simply is not refreshed that time.
                e.printStackTrace()
            }
        }
    }

    override fun run() {
        // install receives the application object, so the monitor is tied to the whole app rather
        // than to one activity.
        val monitor = AppForegroundMonitor.install(Utils.getApp())
        monitor.addListener(object : AppForegroundMonitor.ForegroundListener {
            // Entering the foreground needs no work; badge clearing is done in onResumed instead.
            override fun onEnterForeground() {}

            override fun onEnterBackground() {
                // Runs on each switch to the background, so the widget reflects the latest state
                // when the user leaves a home or chat screen.
                checkTopActivity()
            }

            override fun onResumed() {
                ShortcutBadgeUtils.clearBadge()
            }
        })
    }
}
