/*
 * View and TextView extensions: visibility helpers, a click wrapper that drops taps arriving too
 * close together, and bulk listener and selection setters.
 */
package com.renvitec.frame.utils

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils

/**
 * 设置可见性
 */
fun View.setVisible(visible: Boolean) {
    if (visible) {
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}

fun View.isVisible() = this.visibility == View.VISIBLE

fun View.isGone() = this.visibility == View.GONE
/**
 * 根据列表是否为空设置View的可见性，列表为空时显示
 */
fun View.setVisibilityByList(
    list: List<*>?,
    visibility: Int = View.GONE
) {
    // A null or empty list shows the view, as for an empty-state placeholder. A non-empty list
    // applies the given visibility, GONE by default.
    if (null == list || list.isEmpty()) {
        this.visibility = View.VISIBLE
    } else {
        this.visibility = visibility
    }
}

/**
 * 定义检测的间隔时间
 */
private var <T : View> T.clickInterval: Long
    set(value) = setTag(1123461123, value)
    get() = if (getTag(1123461123) != null) getTag(1123461123) as Long else -1

/**
 * 记录这次触发的时间
 *
 */
private var <T : View> T.lastClickTime: Long
    set(value)=setTag(1123460103, value)
    get() = if (getTag(1123460103) != null) getTag(1123460103) as Long else 0


/**
 * 扩展点击事件，避免快速重复点击
 */
fun View.onClick(
    needHideKeyboard: Boolean? = true,
    block: View.() -> Unit
) {
    // The interval is kept in a view tag, as is lastClickTime, so each view keeps its own timing.
    clickInterval = 400
    setOnClickListener {
        if (isFastClick()) {
            if (needHideKeyboard!!) {
                KeyboardUtils.hideSoftInput(this)
            }
            block(this)
        }
    }
}

/**
 * 判断两次点击的间隔，如果小于，就不分发点击方法
 */
private fun <T : View> T.isFastClick(): Boolean {
    val currentTime = System.currentTimeMillis()
    var flag = true
    // lastClickTime is updated even when a tap is rejected, so with 400 ms, taps at 1000, 1300 and
    // 1600 run the block only once. The first tap passes because lastClickTime starts at 0.
    if (currentTime - lastClickTime < clickInterval) {
        flag = false
    }
    lastClickTime = currentTime
    return flag
}

/**
 * 为列表中的View统一设置点击监听
 */
fun List<View>.setOnClickListeners(listener: View.OnClickListener){
    forEach { view ->
        view.setOnClickListener(listener)
    }
}

/**
 * 将TextView设置为不可选
 */
fun List<TextView>.disableTextSelection(){
    forEach {
        it.isLongClickable = false
        it.setTextIsSelectable(false)
    }
}

fun TextView.getTextValue():String{
 return   text.toString()
}
