/*
 * Replaces the view's top padding with the status-bar inset each time insets are dispatched. The
 * other paddings are kept and the insets are passed on unchanged.
 */
package com.renvitec.base.util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** 顶部留出状态栏的高度 (沉浸式页面) */
fun View.fitStatusBar() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
