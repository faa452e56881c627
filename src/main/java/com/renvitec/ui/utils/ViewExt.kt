/*
 * Small View helpers: click wiring for lists of views, margins set by position, checks of popup
 * space against the screen bounds, empty-state visibility, and a throttled click listener. The
 * throttle keeps its last click time and its threshold in view tags, so each view carries its own
 * state.
 */
package com.renvitec.ui.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils

/**
 * Returns the [x, y] of the view's top-left corner on screen, which the space checks compare
 * against the screen size.
 */
fun View.getViewLocationArr() = intArrayOf(0, 0).also { this.getLocationOnScreen(it) }

fun List<View?>.setOnClickListener(listener: View.OnClickListener) {
    forEach {
        if (it == null) return@forEach
        it.setOnClickListener(listener)
    }
}

fun View.initMargins(
    currentPosition: Int,
    firstLeftMargin: Int = 0,
    middleMargin: Int = 0,
    allCount: Int = 0,
    endRightMargin: Int = 0
) {
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let { marginLayoutParams ->
        if (currentPosition == 0) {//第一个条目左边距
            marginLayoutParams.leftMargin = firstLeftMargin
        } else {
            marginLayoutParams.leftMargin = middleMargin
        }
        if (currentPosition == allCount) {//尾巴的右边距
            marginLayoutParams.rightMargin = endRightMargin
        }
    }

}

/**
 * Space below is ScreenUtils.getScreenHeight() minus the view's bottom edge on screen; it must exceed the popup's
 * measured height, so measure the popup first.
 */
fun View.hasBottomSpace(mCtx: Context, popupContentView: View): Boolean {
    val location = this.getViewLocationArr()
    val bottomSpace = ScreenUtils.getScreenHeight() - location[1] - this.height
    return bottomSpace > popupContentView.measuredHeight
}

/**
 * The space above is just the view's top y on screen, and the popup must be measured first or
 * measuredHeight is 0.
 */
fun View.hasTopSpace(popupContentView: View): Boolean {
    val location = this.getViewLocationArr()
    return location[1] > popupContentView.measuredHeight
}

fun View.hasRightSpace(mCtx: Context, popupContentView: View): Boolean {
    val location = this.getViewLocationArr()
    val rightSpace = ScreenUtils.getScreenWidth() - location[0] - this.width
    return rightSpace > popupContentView.measuredWidth
}

fun View.hasLeftSpace(popupContentView: View): Boolean {
    val location = this.getViewLocationArr()
    return location[0] > popupContentView.measuredWidth
}


/**
 * The receiver is the empty placeholder: it is shown for a null or empty list and otherwise set to
 * visible, which is GONE by default.
 */
fun View.bindEmptyViewVisible(list: List<*>?, visible: Int = View.GONE) {
    if (list == null || list.isEmpty()) {
        this.visibility = View.VISIBLE
    } else {
        this.visibility = visible
    }
}

/**
 * Replaces any existing click listener, and a click that comes within 400 ms of the previous one
 * is dropped.
 */
fun View.onAvoidFastClick(hideSoft: Boolean? = true, l: ((View) -> Unit)) {
    triggerDelay = 400
    this.setOnClickListener {
        if (clickEnable()) {
            if (hideSoft!!) {
                KeyboardUtils.hideSoftInput(this)
            }
            l.invoke(it)
        }
    }
}


/**
 * 记录上次的点击时间
 */
private var View.triggerLastTime: Long
    get() = if (getTag(1123460103) != null) getTag(1123460103) as Long else 0
    set(value) {
        setTag(1123460103, value)
    }

/**
 * 点击间隔时间阈值
 */
private var View.triggerDelay: Long
    get() = if (getTag(1123461123) != null) getTag(1123461123) as Long else -1
    set(value) {
        setTag(1123461123, value)
    }


/**
 * 点击校验
 *
 * @return true:允许点击。 false:不允许点击
 */
private fun View.clickEnable(): Boolean {
    var flag = false
    val currentClickTime = System.currentTimeMillis()
    val interval: Long = currentClickTime - this.triggerLastTime
    if (interval >= this.triggerDelay) {
        flag = true
    }
    // This is updated even for rejected clicks, so after a tap accepted at 1000 ms, taps every 300
    // ms keep being dropped because each gap of 300 is less than 400.
    triggerLastTime = currentClickTime
    return flag
}
