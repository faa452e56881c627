/*
 * Checks whether the app may post notifications and, if it may not, shows a dialog that sends the
 * user to the system settings for them. checkPermission is the entry point. showPermissionDialog
 * wires its two buttons to onSettingsClick and onCancelClick, and both dismiss the same dialog.
 * openNotificationSettings tries the notification settings screen first and falls back to the app
 * details screen when no activity can handle that intent.
 */
package com.renvitec.doctor.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import com.renvitec.doctor.R
import com.renvitec.doctor.widget.CustomDialogBuilder
import com.renvitec.ui.dialogs.WMDialog

object AppInitHelper {
    private val TAG = AppInitHelper::class.java.simpleName

    fun getTag(): String {
        return TAG
    }

    /**
     * 设置权限
     */
    private fun openNotificationSettings(context: Activity) {
        val intent = Intent()
        // On O and newer the standard notification-settings action is used with the package extra.
        // Below O only the app_package and app_uid extras are set, and no action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.applicationInfo.uid)
        } else {
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        }
        if (AppUtils.canResolveIntent(intent)) {
            context.startActivity(intent)
        } else {
            val detailsIntent = Intent()
            detailsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", context.packageName, null)
            detailsIntent.data = uri
            if (AppUtils.canResolveIntent(detailsIntent))
                context.startActivity(detailsIntent)
        }
    }

    private fun showPermissionDialog(context: Activity) {
        // dialog is declared before the builder so the button lambdas can capture it. They read it
        // when clicked, after the assignment below, not when they are created.
        var dialog: WMDialog? = null
        val build = CustomDialogBuilder(context).setMessage(
            context.getString(R.string.string_no_notification_permissions_tip)
        ).setMessageTextSize(16f).setPositiveButton(
            context.getString(R.string.string_yes_and_go)
        ) { v -> onSettingsClick(context, dialog, v) }.setNegativeButton(context.getString(R.string.string_cancel)) { v -> onCancelClick(dialog, v) }
        // The dialog is 270 dp wide with a height that wraps its content. Touching outside does
        // not close it, so the user must pick a button.
        dialog = WMDialog.Builder(context)
            .widthdp(270)
            .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setWmDialogViewManager(build).touchCancel(false)
            .build()


        dialog?.show()
    }

    /**
     * 弹窗设置按钮点击操作
     */
    private fun onSettingsClick(
        context: Activity,
        dialog: WMDialog?,
        v: View
    ) {
        // Settings are opened before the dialog is dismissed, while the activity is still in
        // front.
        openNotificationSettings(context)
        dialog?.dismiss()
    }

    /**
     * 弹窗取消按钮点击操作
     */
    private fun onCancelClick(
        dialog: WMDialog?,
        v: View
    ) {
        dialog?.dismiss()
    }

    /**
     * 检查权限
     */
    fun checkPermission(context: Activity) {
        val manager = NotificationManagerCompat.from(context)
        val isOpened = manager.areNotificationsEnabled()
        Log.e(TAG, ">>> 是否有通知权限 ：$isOpened")
        // The dialog appears only while notifications are turned off, and each call in that state
        // shows a new one.
        if (!isOpened) {
            showPermissionDialog(context)
        }
    }
}
