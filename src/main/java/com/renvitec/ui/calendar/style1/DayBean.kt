package com.renvitec.ui.calendar.style1

/**
 * 日历中的一天；month 从 0 开始。isAvailable 为 false 的是补位的上/下月日期
 */
class DayBean(
    val year: Int,
    val month: Int,
    val day: Int,
    val isToday: Boolean = false
) {
    var isAvailable = true
    var isSelected = false
}
