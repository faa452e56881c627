/*
 * Extensions on TextView for checking whether its text fits the padded width, reporting that on
 * every text change, setting text size in px or sp, and hiding the view when there is no text.
 */
package com.renvitec.ui.utils

import android.text.Editable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView

//是否超过控件宽度
fun TextView.isOverFlowed(): Boolean {
    // Measures the whole text as a single line, so wrapped multi-line text counts as overflowing;
    // before the first layout the width is 0, so any non-empty text reports overflow.
    return paint.measureText(text.toString()) > getAvailableWidth()
}

//获取控件可用宽度（去掉左右内边距）
fun TextView.getAvailableWidth(): Int {
    return width - paddingLeft - paddingRight
}


fun TextView.setOverFlowedListener(action: (Boolean) -> Unit) {
    addTextChangedListener(
        object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                action(isOverFlowed())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
    )
}

/**
 * 设置文字大小，数值是px,不是dp
 */
fun TextView.setTextSizeByPx(size: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
}

/**
 * 设置文字大小，数值是sp
 */
fun TextView.setTextSizeBySp(size: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
}

/**
 * 根据文字设置显示隐藏
 */
fun TextView.setVisibleOrGoneByText(text: String?) {
    // Null or empty text hides the view and leaves its current text unchanged.
    if (TextUtils.isEmpty(text)){
        visibility = View.GONE
    }else{
        visibility = View.VISIBLE
        this.text = text
    }
}
