/*
 * Top-level helpers that convert units with the system display metrics rather than a particular
 * Context's. They also show and hide the keyboard, post work to the main thread, and wrap LiveData
 * observation in a lambda. The @JvmName names give Java callers plain function names.
 */
package com.renvitec.ui.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * dp、sp 换算（按系统显示密度，四舍五入为像素），软键盘，延时任务与 LiveData 观察的小工具
 */
fun Number.dp(): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics
).let { (it + if (it >= 0) 0.5f else -0.5f).toInt() }

/**
 * Same result as Number.dp, which rounds half away from zero. At density 1.5, 3 gives 4.5 and
 * rounds to 5, and -3 gives -4.5 and rounds to -5.
 */
@JvmName("dpOf")
fun dp(value: Number): Int = value.dp()

/**
 * Uses the SP unit, which follows the user's font scale. It adds 0.5 and truncates, so negatives
 * round toward zero: at scale 1.5, -3 gives -4.5 + 0.5 = -4.
 */
fun Number.sp(): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP, toFloat(), Resources.getSystem().displayMetrics
).let { (it + 0.5f).toInt() }

@JvmName("spOf")
fun sp(value: Number): Int = value.sp()

/** 主题蓝 */
val themeBlueColor: Int
    get() = getThemeBlueColor()

/** 不足两位时补 0：7 -> "07" */
fun Int.showAtLeastTwoNumberCount(): String = if (this in 0..9) "0$this" else toString()

fun View.hideInputMethod() {
    // If the input service cannot be obtained, nothing happens.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/** 延时 delay 毫秒后让 view 获得焦点并弹出软键盘 */
fun showInputMethod(view: View?, delay: Long = 0L) {
    // A null view is ignored.
    view ?: return
    view.postDelayed({
        // Focusability is set first because requestFocus has no effect on a view that cannot take
        // focus. The whole block runs only after delay ms.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }, delay)
}

/**
 * Created on first use and bound to the main looper, so handlerDelay blocks run on the main thread
 * whatever thread posts them.
 */
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** 主线程延时执行 */
fun handlerDelay(delay: Long, block: () -> Unit) {
    mainHandler.postDelayed({ block() }, delay)
}

/** 在文字右侧放置图标，marginLeft 为图标与文字的间距（px） */
fun TextView.setDefaultDrawable(drawable: Drawable?, marginLeft: Int = 0) {
    // setCompoundDrawables uses the drawable's existing bounds, so they are set to its intrinsic
    // size first. Passing null clears every compound drawable, not only the right one.
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    compoundDrawablePadding = marginLeft
    setCompoundDrawables(null, null, drawable, null)
}

fun <T> LiveData<T>.obs(owner: LifecycleOwner, block: (T) -> Unit) {
    // LiveData removes the observer when owner is destroyed, so block stops being called with
    // owner's lifecycle.
    observe(owner, Observer { block(it) })
}

@JvmName("observe")
fun <T> obs(liveData: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) {
    liveData.obs(owner, block)
}
