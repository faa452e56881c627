/*
 * Formats millisecond timestamps as local time of day, using a new SimpleDateFormat on each call.
 */
package com.renvitec.net_ui.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    /** 毫秒时间戳格式化为 "HH:mm:ss.SSS"，0 表示没有时间 */
    fun formatTime(time: Long): String =
        if (time <= 0) "" else SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(Date(time))
}
