package com.renvitec.doctor.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.renvitec.doctor.models.entity.UpgradeInfo
import com.renvitec.frame.toast.ToastHelper

/**
 * Compares the app's version with the server's upgrade answer and offers the download: status 0
 * means current, 1 a newer version, 2 a version below the minimum (the dialog can't be dismissed).
 */
class UpgradeHelper(private val activity: Activity) {

    fun getUpgradeStatus(info: UpgradeInfo?, silent: Boolean): Int {
        // No Android section, or a status other than "1", counts as current (0).
        val android = info?.android ?: return 0
        if (info.status != "1" || android.latestVersion.isNullOrEmpty()) return 0
        val current = AppUtils.versionName
        // An equal or newer local version is current: 2.10.0 against 2.9.1 gives 0.
        if (compare(current, android.latestVersion) >= 0) return 0
        val minimum = android.minimumVersion
        // The minimum is only checked when present. Current 1.5, latest 2.0 and minimum 1.8 give
        // 2.
        return if (!minimum.isNullOrEmpty() && compare(current, minimum) < 0) 2 else 1
    }

    fun showUpgradeDialog(info: UpgradeInfo, manual: Boolean) {
        val status = getUpgradeStatus(info, !manual)
        if (status == 0) {
            // Only a manual check reports being current, preferring the server's value text.
            if (manual) ToastHelper.showDefault(info.value ?: "已是最新版本")
            return
        }
        val android = info.android
        val builder = AlertDialog.Builder(activity)
            .setTitle("发现新版本 v${android.latestVersion}")
            .setCancelable(status != 2)
            .setPositiveButton("立即升级") { _, _ -> download(android.downloadUrl) }
        // A forced upgrade gets no cancel button and cannot be cancelled by back or an outside
        // touch.
        if (status != 2) builder.setNegativeButton("暂不升级", null)
        builder.show()
    }

    /** The download goes through the browser, so this helper asks for no permission. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }

    private fun download(url: String?) {
        if (url.isNullOrEmpty()) {
            ToastHelper.showError("下载地址为空")
            return
        }
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Compares dotted versions number by number, ignoring a leading "v": "2.10.0" > "2.9.1". */
    private fun compare(a: String, b: String): Int {
        // Non-numeric parts count as 0, so "2.1-beta" reads as 2.0. Missing parts are 0, so "2.1"
        // equals "2.1.0".
        val x = a.trimStart('v', 'V').split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.trimStart('v', 'V').split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (d != 0) return d
        }
        return 0
    }
}
