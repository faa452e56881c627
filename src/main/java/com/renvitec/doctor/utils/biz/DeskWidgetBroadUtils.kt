/*
 * Tells home-screen widgets which user is active: it reads the two stored sets of widget ids and
 * stops if both are empty. Otherwise it saves the user id and sends an update broadcast carrying
 * it as the uid extra.
 */
package com.renvitec.doctor.utils.biz

import android.content.Context
import android.content.Intent
import android.util.Log
import com.renvitec.doctor.utils.preference.PreferenceHelper

/**
 * 桌面小部件更新广播工具
 */
class DeskWidgetBroadUtils {
    companion object {
        fun sendUpdateBroadcast(ctx : Context, userId : Long) {
            val hashSet52 = PreferenceHelper.getInstance(ctx)
                .get("WidgetProvider_5_2_IDS", HashSet<String>()) as HashSet<String>
            val hashSet33 = PreferenceHelper.getInstance(ctx)
                .get("WidgetProvider_3_3_IDS", HashSet<String>()) as HashSet<String>

            // Returning here also skips the preference write, so with no widget ids recorded the
            // stored user id stays as it was.
            if (hashSet52.size == 0 && hashSet33.size == 0) {
                Log.d("DeskWidgetBroadUtils", "暂无桌面组件，不发广播了")
                return
            }
            // The widgets read this id (0 after a logout) to choose their signed-in layout.
            PreferenceHelper.getInstance(ctx).put("sp_user_id", userId)
            Log.d("DeskWidgetBroadUtils", "I am send login broadcast now")
            val intent = Intent("com.renvitec.widget.UPDATE_ALL").apply {
                putExtra("uid", userId)
            }
            // The second argument is a receiver permission, so only receivers holding this
            // package-scoped permission get the broadcast.
            ctx.sendBroadcast(intent, ctx.packageName + ".permission.WM_UPDATE_DESK_WIDGET")
        }
    }
}
