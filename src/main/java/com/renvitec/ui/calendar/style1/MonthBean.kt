package com.renvitec.ui.calendar.style1

/**
 * 日历中的一个月：标题（如 2024年1月）与按周排满的日期格；month 从 0 开始
 */
class MonthBean(val title: String, val year: Int, val month: Int) {
    val dayList: MutableList<DayBean> = ArrayList()
}
