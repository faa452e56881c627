/*
 * Runs as a scheduled job that asks the app's desk widgets to refresh by sending a
 * permission-guarded broadcast carrying the logged-in user id. onCreate builds the permission name
 * before onStartJob uses it. onStartJob skips the refresh when the app has activities in a
 * foreground process, or when night do-not-disturb is on and the hour falls outside the daytime
 * window. All work finishes inside onStartJob, so neither callback asks the scheduler to keep the
 * job running.
 */
package com.renvitec.doctor.mvvm.vm.deskwidget

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.framework.ActivityStack
import com.renvitec.doctor.utils.preference.PreferenceHelper
import com.renvitec.tools.screenshot.ForegroundUtil
import java.util.Calendar

/**
 * 工作台小部件更新服务
 */
class DeskWidgetService : JobService() {
    val TAG = DeskWidgetService::class.java.simpleName
    lateinit var broadcastPermission: String
    // 夜间开始时间：22点
    val nightStartHour = 22
    // 夜间结束时间：7点
    val nightEndHour = 7

    override fun onCreate() {
        super.onCreate()
        XLog2.debugWithTag(TAG, "onCreate() called")
        // Only receivers holding this package-scoped permission get the update broadcast; it must
        // be set here because onStartJob reads it.
        broadcastPermission = this.packageName + ".permission.WM_UPDATE_DESK_WIDGET"
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        XLog2.debugWithTag(TAG, "onStartJob called; JobParameters:" + JsonUtils2.toJson(params))
        if (!ActivityStack.getInstance().isEmpty && ForegroundUtil.isForegroundProcess(this)) {
            XLog2.debugWithTag(TAG, "当前应用是前台进程，不更新")
            return false
        }
        // Ordering the two hours gives a daytime window of start2=7 up to but excluding end2=22,
        // so hours 7 through 21 count as day.
        val start2 = Math.min(nightStartHour, nightEndHour)
        val end2 = Math.max(nightStartHour, nightEndHour)
        val nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // 免打扰是否打开
        val disturb = PreferenceHelper.getInstance(this).get("nightNotDisturb", 0)
        // Refreshes during daytime or whenever disturb is not exactly 1; at 23:00 with disturb=1
        // nothing is sent, while at 23:00 with disturb=0 it refreshes.
        if (nowHour < end2 && nowHour >= start2 || disturb != 1) {
            val refreshIntent = Intent("com.renvitec.widget.UPDATE_ALL")
            val userID = PreferenceHelper.getInstance(this).get("sp_user_id", 0L) as Long
            XLog2.debugWithTag(TAG, "登录用户ID值， userID==" + userID)
            refreshIntent.putExtra("uid", userID)
            sendBroadcast(refreshIntent, this.broadcastPermission)
        } else {
            XLog2.debugWithTag(TAG, "免打扰开启，且到了夜间，不更新")
        }
        // False tells the scheduler the job is already complete and needs no further work.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }
}
