/*
 * Formats epoch milliseconds as text with a caller-given pattern.
 */
package com.renvitec.doctor.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as the servers take them.
 */
object DateUtil {
    /** 2026-12-13 */
    const val DEFAULT_DATE_WITH_SPLIT = "yyyy-MM-dd"

    /**
     * Builds a new SimpleDateFormat on each call, so no formatter is shared between threads, and
     * uses the device's default time zone.
     */
    @JvmStatic
    fun long2Str(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date(millis))
}
