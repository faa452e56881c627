package com.renvitec.doctor.utils.device

import android.content.Intent
import com.blankj.utilcode.util.Utils

/**
 * 桌面角标: the unread count on the launcher icon, by the launchers' badge broadcast (launchers that
 * don't listen show nothing).
 */
object ShortcutBadgeUtils {

    private const val ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE"

    @JvmStatic
    fun setBadgeCount(count: Int) {
        val app = Utils.getApp()
        // An app without a launch activity sends no broadcast, since the extras must name that
        // activity.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)?.component ?: return
        app.sendBroadcast(Intent(ACTION_BADGE_COUNT_UPDATE)
            .putExtra("badge_count", count.coerceAtLeast(0))
            .putExtra("badge_count_package_name", launcher.packageName)
            .putExtra("badge_count_class_name", launcher.className))
    }

    @JvmStatic
    fun clearBadge() {
        // A count of 0 is how the badge is cleared.
        setBadgeCount(0)
    }
}
