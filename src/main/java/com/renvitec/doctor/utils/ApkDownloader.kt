/*
 * Downloads an APK from a URL into a given folder, shows its progress in one notification, and
 * then opens the system package installer on the finished file. download hands the work to
 * httpDownload with a listener. The listener's onStart fills the shared notificationManager,
 * builder and channelId fields, and every later callback reuses them to update that same
 * notification. On Android O and newer a high-importance channel is registered first. On Android N
 * and newer the file reaches the installer through a FileProvider content URI.
 */
package com.renvitec.doctor.utils

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.URLUtil
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.Utils
import com.renvitec.doctor.R
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.httpDownload
import com.renvitec.net.download.DefaultDownLoadListener
import java.io.File

/**
 * apk下载器，下载新版本apk
 */

class ApkDownloader {
    /**
     * Channel display name, and the suffix added to the package name to form the channel ID.
     */
    companion object {
        const val IMPORTANT_CHANNEL_NAME = "重要通知"
        const val DEFAULT_CHANNEL_ID = "standard"
    }

    /**
     * These are set only by initNotification when the download starts and stay null until then, so
     * the callbacks that dereference them with !! depend on onStart having run first.
     */
    var notificationManager: NotificationManager? = null
    var builder: NotificationCompat.Builder? = null
    var channelId: String? = null


    private fun launchInstaller(file: File) {
        val intent = Intent()
        // The new-task flag is needed because the activity is started from the application
        // context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Intent.ACTION_VIEW
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            uri = FileProvider.getUriForFile(
                Utils.getApp(),
                Utils.getApp().packageName + ".FileProvider",
                file
            )
        } else {
            uri = Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        Utils.getApp().startActivity(intent)
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createChannel(mgr: NotificationManager): NotificationChannel {
        // A channel already registered under channelId is reused, so later downloads keep any
        // settings the user changed. Only a missing channel is built with the values below.
        var channel: NotificationChannel? = mgr.getNotificationChannel(channelId)
        if (channel == null) {
            val name = IMPORTANT_CHANNEL_NAME
            channel = NotificationChannel(
                channelId,
                name,
                NotificationManager.IMPORTANCE_HIGH //重要通知，会在状态栏上显示提示
            )
            // 屏蔽提示窗音效
            channel.setSound(null, null)
            channel.description = "后台通知"
            channel.setShowBadge(true)
            //开启指示灯
            channel.enableLights(true)
            //设置指示灯颜色
            channel.lightColor = Color.RED
        }
        return channel
    }

    private fun initNotification() {
        notificationManager =
            Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        channelId = Utils.getApp().packageName + DEFAULT_CHANNEL_ID
        builder = NotificationCompat.Builder(Utils.getApp(), channelId!!)
        builder!!.setContentTitle(Utils.getApp().getString(R.string.app_name) + "正在下载")
            .setContentText("0%")
            .setSmallIcon(R.mipmap.logo_final)
        builder!!.setWhen(System.currentTimeMillis())
        builder!!.setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
        // Progress updates post the same notification many times, so it should only sound or pop
        // up the first time.
        builder!!.setOnlyAlertOnce(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager!!.createNotificationChannel(createChannel(notificationManager!!))
        }
    }


    fun download(savePath: String, url: String) {

        if (TextUtils.isEmpty(url)) {
            ToastHelper.showDefault("文件下载地址为空")
            return
        }

        var name = URLUtil.guessFileName(url, "apk", "apk")
        if (name == null) {
            name = url.substring(url.lastIndexOf("/"))
        }
        // The key is the URL followed by the file name, so the same URL always produces the same
        // key.
        httpDownload(
            url + name,
            url,
            savePath,
            name,
            false,
            object : DefaultDownLoadListener {
                override fun onStart(key: String) {
                    initNotification()
                }

                override fun onSuccess(key: String, path: String) {
                    // setProgress(0, 0, false) removes the bar. Reusing id 10 replaces the
                    // progress notification instead of adding a second one.
                    builder!!.setContentTitle("下载成功").setContentText("100%").setProgress(0, 0, false)
                    notificationManager!!.notify(10, builder!!.build())
                    launchInstaller(File(path))
                }

                override fun onError(key: String, throwable: Throwable) {
                    builder!!.setContentTitle("下载失败").setContentText("").setProgress(0, 0, false)
                    notificationManager!!.notify(10, builder!!.build())
                }

                override fun onProgress(key: String, progress: Int) {
                    // progress is taken as a percentage of 100, so 42 shows "42%" and a bar filled
                    // to 42 of 100.
                    builder!!.setContentText("$progress%")
                        .setProgress(100, progress, false)
                    notificationManager!!.notify(10, builder!!.build())
                }
            })
    }
}
