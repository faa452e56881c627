/*
 * Schedules and cancels the app's JobScheduler job that runs DeskWidgetService under JOB_ID.
 * scheduleJob builds a JobInfo that is either a one-shot run delayed by at least 20 seconds or a
 * 15-minute periodic run. It then clears every pending job of the app and submits the new one.
 * cancelJob builds the same job description but ends by cancelling all of the app's jobs, so it
 * removes jobs with other IDs too.
 */
package com.renvitec.doctor.utils

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.util.Log
import com.renvitec.doctor.mvvm.vm.deskwidget.DeskWidgetService

class JobServiceHelper {
    companion object {
        const val JOB_TAG = "JobServiceUtil"
        const val JOB_ID = 1000        // 任务ID

        /**
         * 启动定时任务
         */
        fun scheduleJob(context: Context, isExecuteOnce: Boolean) {
            val jobScheduler =
                context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val builder = JobInfo.Builder(
                JOB_ID,
                ComponentName(context.packageName, DeskWidgetService::class.java.name)
            )

            // Errors from setPersisted are caught and printed, so scheduling continues without
            // that setting.
            try {
                builder.setPersisted(true)                 // 设置设备重启时，JobService是否重新执行
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (isExecuteOnce) {                           // 设置JobService执行的最小延时时间
                try {
                    // 20000 ms is 20 seconds; no periodic interval is set in this branch, so the
                    // job is a one-shot run.
                    builder.setMinimumLatency(20000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 15 * 60 * 1000 is 900000 ms (15 minutes), with a 300000 ms (5 minute) flex
                    // window at the end of each period; the product fits in Int.
                    @Suppress("DEPRECATION")
                    builder.setPeriodic(15 * 60 * 1000, 5 * 60 * 1000)   // 设置JobService轮询的间隔时间
                } else {
                    builder.setPeriodic((15 * 60 * 1000).toLong())        // 设置JobService轮询的间隔时间
                }
            }

            // Runs before schedule, so earlier jobs, including ones with other IDs, do not remain
            // pending alongside the new one.
            jobScheduler.cancelAll()                    // 取消所有任务
            val resultCode = jobScheduler.schedule(builder.build())
            if (resultCode < 0)
                Log.e(JOB_TAG, "启动调度任务失败")
            else
                Log.i(
                    JOB_TAG,
                    "恭喜，调度定时任务启动成功;interval= ${15 * 60L * 1000};jobId=$JOB_ID"
                )
        }

        ////////////////////////////////工具方法//////////////////////////////////
        /**
         * 取消定时任务
         */
        fun cancelJob(context: Context, isExecuteOnce: Boolean) {
            val jobScheduler =
                context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val builder = JobInfo.Builder(
                JOB_ID,
                ComponentName(context.packageName, DeskWidgetService::class.java.name)
            )

            if (isExecuteOnce) {                      // 设置JobService执行的最小延时时间
                try {
                    builder.setMinimumLatency(20000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    @Suppress("DEPRECATION")
                    builder.setPeriodic(15 * 60 * 1000, 5 * 60 * 1000)   // 设置JobService轮询的间隔时间
                } else {
                    builder.setPeriodic((15 * 60 * 1000).toLong())        // 设置JobService轮询的间隔时间
                }
            }

            jobScheduler.cancelAll()                  // 取消JobScheduler中所有Job。如果想取消指定jobId的任务，请调用 cancel(jodId)方法
        }
    }
}
