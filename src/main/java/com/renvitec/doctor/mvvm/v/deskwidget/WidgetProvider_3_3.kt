package com.renvitec.doctor.mvvm.v.deskwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.utils.preference.PreferenceHelper

class WidgetProvider_3_3 : WidgetProvider_5_2() {
    override fun updateWidgets(context: Context?, appWidgetManager: AppWidgetManager?) {
        val set = PreferenceHelper.getInstance(context)
            .get(getIdsKey(), HashSet<String>()) as HashSet<String>
        if (set.isEmpty()) {
            XLog2.debugWithTag(getLogTag(), "idsSet中的数量0,提前返回了")
            return
        }
        XLog2.debugWithTag(getLogTag(), "idsSet中的数量 ${set.size}")
        set.forEach { id ->
            val isLogined = isLoggedIn(context)
            val widget = RemoteViews(
                context?.packageName,
                if (isLogined) R.layout.app_widget_3_2 else R.layout.app_widget_3_2_unlogin
            ).apply {
                setOnClickPendingIntent(R.id.rl_widget_msg, createMainPendingIntent(context, isLogined))
                val count = getImMsgCount(context)
                if (isLogined) {
                    // 已登录
                    setViewVisibility(R.id.widget_txt_size, if (count > 0) View.VISIBLE else View.GONE)
                    setTextViewText(R.id.widget_txt_size, "$count")
                }
            }
            try {
                appWidgetManager?.updateAppWidget(Integer.parseInt(id), widget)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
    }

    override fun getIdsKey(): String {
        return "WidgetProvider_3_3_IDS"
    }
}
