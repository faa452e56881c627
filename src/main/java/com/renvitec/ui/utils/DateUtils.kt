/*
 * Date and calendar helpers built on two lazily created SimpleDateFormat patterns and
 * java.util.Calendar. Most methods read the current time on each call. Month values follow
 * Calendar's 0-based constants, except in isToday and isTomorrow, which compare against 1-based
 * months. getTimeArray and currentDateArray return the same six-field layout: year, month, day,
 * hour, minute, second.
 */
package com.renvitec.ui.utils

import android.annotation.SuppressLint
import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 日期工具类
 */
@SuppressLint("SimpleDateFormat")
object DateUtils {

    val mDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    }
    /**
     * 只显示年月日时间
     */
    val mDateFormatJustYMD by lazy {
        SimpleDateFormat("yyyy-MM-dd")
    }
    /**
     * 一天有多少毫秒
     */
    val mOneDay = 24 * 3600 * 1000L

    val currentDateArray: IntArray
        get() {
            val currentDate = Calendar.getInstance()
            return intArrayOf(
                currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH),
                currentDate.get(Calendar.HOUR_OF_DAY),
                currentDate.get(Calendar.MINUTE), currentDate.get(Calendar.SECOND)
            )
        }
    /**
     * Takes the part after the space in the full pattern, which is the HH:mm:ss time.
     */
    val currentHMS: String
        get() = getDataString(Date()).split(" ").toTypedArray()[1]
    val currentMonth: Int
        get() = Calendar.getInstance().get(Calendar.MONTH)
    val currentMonthDays: Int
        get() {
            val currentDate = Calendar.getInstance()
            val currentYear = currentDate.get(Calendar.YEAR)
            val currentMonth = currentDate.get(Calendar.MONTH)
            return getDaysInMonth(currentMonth, currentYear)
        }

    fun getCurrentYear(calendar: Calendar? = null): Int {
        // A null calendar falls back to a fresh instance for the current time.
        return calendar?.get(Calendar.YEAR) ?: Calendar.getInstance().get(Calendar.YEAR)
    }

    fun getDataString(date: Date, justYMD: Boolean = false): String {
        return if (justYMD) mDateFormatJustYMD.format(date) else mDateFormat.format(date)
    }

    fun getDaysInMonth(month: Int, year: Int): Int {
        return when (month) {
            // Expects Calendar's 0-based month; any other value, such as 12, throws.
            Calendar.JANUARY, Calendar.MARCH, Calendar.MAY, Calendar.JULY, Calendar.AUGUST, Calendar.OCTOBER, Calendar.DECEMBER -> 31
            Calendar.APRIL, Calendar.JUNE, Calendar.SEPTEMBER, Calendar.NOVEMBER -> 30
            // Gregorian leap rule: 2024 gives 29; 1900 gives 28 because it is divisible by 100 but
            // not by 400; 2000 gives 29.
            Calendar.FEBRUARY -> if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) 29 else 28
            else -> throw IllegalArgumentException("Invalid Month")
        }
    }

    /**
     * 获取一个月的第一天是星期几
     */
    fun getMonthStartDay(calendar: Calendar, year: Int, month: Int): Int {
        // Mutates the passed calendar; only year, month and day are set, so the other fields keep
        // their values.
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = 1
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so the result is 0 for Sunday through 6
        // for Saturday.
        return calendar[Calendar.DAY_OF_WEEK] - 1
    }

    fun getPreMonthDays(year: Int, month: Int): Int {
        // January wraps to December of the previous year; for example, year 2024 with JANUARY
        // gives 31 from December 2023.
        return if (month == Calendar.JANUARY) getDaysInMonth(Calendar.DECEMBER, year - 1) else getDaysInMonth(
            month - 1,
            year
        )
    }

    /**
     * 获取时间年月日时分秒
     */
    fun getTimeArray(targetTime: String): IntArray {
        val currentDate = Calendar.getInstance()
        var mDate: Date
        try {
            // Empty input means now; a colon selects the full pattern, and anything else is read
            // with the date-only pattern.
            mDate = if (TextUtils.isEmpty(targetTime)) {
                Date()
            } else {
                if (targetTime.contains(":")) mDateFormat.parse(
                    targetTime
                ) else mDateFormatJustYMD.parse(targetTime)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A parse failure falls back to the current time instead of passing the error on.
            mDate = Date()
        }

        currentDate.time = mDate
        return intArrayOf(
            currentDate.get(Calendar.YEAR),
            currentDate.get(Calendar.MONTH),
            currentDate.get(Calendar.DAY_OF_MONTH),
            currentDate.get(Calendar.HOUR_OF_DAY),
            currentDate.get(Calendar.MINUTE), currentDate.get(Calendar.SECOND)
        )
    }

    fun getTodayDateString(justYMD: Boolean = false): String {
        return if (justYMD) mDateFormatJustYMD.format(Date(System.currentTimeMillis())) else mDateFormat.format(
            Date(System.currentTimeMillis())
        )
    }

    fun getTomorrowDateString(justYMD: Boolean = false): String {
        // Tomorrow is taken as now plus 24 hours, not as a calendar day step.
        return if (justYMD) mDateFormatJustYMD.format(Date(System.currentTimeMillis() + mOneDay)) else mDateFormat.format(
            Date(System.currentTimeMillis()+ mOneDay)
        )
    }


    /**
     *  是否是今天
     */
    fun isToday(year: Int, month: Int, day: Int): Boolean {
        val currentDate = Calendar.getInstance()
        val currentYear = currentDate.get(Calendar.YEAR)
        // The month is compared 1-based here, unlike in getDaysInMonth and getTimeArray.
        val currentMonth = currentDate.get(Calendar.MONTH) + 1
        val currentDay = currentDate.get(Calendar.DAY_OF_MONTH)
        return year == currentYear && month == currentMonth && day == currentDay
    }


    /**
     *  是否是明天
     */
    fun isTomorrow(year: Int, month: Int, day: Int): Boolean {
        // Splits the date-only string into year, 1-based month and day fields.
        val currentDate = getTomorrowDateString(true).split("-")
        return year == currentDate[0].toInt()  && month == currentDate[1].toInt()  && day == currentDate[2].toInt()
    }

}
