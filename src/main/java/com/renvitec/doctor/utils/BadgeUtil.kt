/*
 * Keeps one process-wide badge count; refreshBadge shows it on the launcher icon or clears it.
 */
package com.renvitec.doctor.utils

import com.renvitec.doctor.utils.device.ShortcutBadgeUtils

object BadgeUtil {
    var badgeCount = 0

    //设置桌面角标，展示结果依赖于不同的手机厂商是否已适配
    fun refreshBadge() {
        // Zero and negative counts both clear the badge.
        if (badgeCount > 0) {
            ShortcutBadgeUtils.setBadgeCount(badgeCount)
        }
        else{
            ShortcutBadgeUtils.clearBadge()
        }
    }
}
