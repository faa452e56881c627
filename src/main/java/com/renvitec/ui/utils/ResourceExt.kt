package com.renvitec.ui.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils

import androidx.annotation.ArrayRes
import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.Utils.getApp

/**
 * 获取Integer， 采用 Application Context 保证可以全局访问且不泄露
 * @param id Int
 * @return Int
 */
fun getInt(@IntegerRes id: Int): Int {
    // Values come from the application resources, so they follow the app configuration rather than
    // a themed Activity.
    return getApp().resources.getInteger(id)
}

/**
 * 获取IntArray， 采用 Application Context 保证可以全局访问且不泄露
 * @param id Int
 * @return IntArray
 */
fun getIntArray(@ArrayRes id: Int): IntArray {
    return getApp().resources.getIntArray(id)
}

/**
 * 获取boolean， 采用 Application Context 保证可以全局访问且不泄露
 * @param id Int
 * @return Boolean
 */
fun getBoolean(@BoolRes id: Int): Boolean {
    return getApp().resources.getBoolean(id)
}

/**
 * 获取String， 采用 Application Context 保证可以全局访问且不泄露
 * @param id Int
 * @return String
 */
fun getString(@StringRes id: Int): String {
    return getApp().getString(id)
}

/**
 * 获取 Dimension， 采用 Application Context 保证可以全局访问且不泄露
 * @param id Int
 * @return Float
 */
fun getDimension(@DimenRes id: Int): Float {
    return getApp().resources.getDimension(id)
}

/**
 * 获取 Color， 采用 Application Context 保证可以全局访问且不泄露
 * @param id Int
 * @return Int
 */
fun getColor(@ColorRes id: Int): Int {
    return ContextCompat.getColor(getApp(), id)
}

/**
 * 获取 Drawable， 采用 Application Context 保证可以全局访问且不泄露
 * @param drawableId Int
 * @return Drawable?
 */
fun getDrawable(@DrawableRes drawableId: Int): Drawable? {
    // May return null when the drawable cannot be loaded.
    return ContextCompat.getDrawable(getApp(), drawableId)
}

/**
 * 根据色值的字符串获取颜色值
 */
fun getColorByString(color: String, defaultColor: Int? = null): Int {
    return if (TextUtils.isEmpty(color)) {
        // With no default, a blank string gives the transparent color; defaultColor is a color
        // resource id, not a color value.
        getColor(defaultColor ?: android.R.color.transparent)
    } else {

        try {
            // Whitespace and control characters at both ends are stripped before parsing.
            Color.parseColor(color.trim { it <= ' ' })
        } catch (ex: IllegalArgumentException) {
            // An unparsable string yields 0, which is fully transparent, not the default color.
            0
        }
    }
}

/**
 * 为了扩展公共模块的取值，提供次方法
 * @param id Int
 * @return Int
 */
fun getCustomInt(@IntegerRes id: Int): Int {
    // Same lookup as getInt; kept as a separate entry point.
    return getApp().resources.getInteger(id)
}

/**
 * 为了扩展公共模块的取值，提供次方法
 * @param id Int
 * @return IntArray
 */
fun getCustomIntArray(@ArrayRes id: Int): IntArray {
    return getApp().resources.getIntArray(id)
}

/**
 * 为了扩展公共模块的取值，提供次方法
 * @param id Int
 * @return Boolean
 */
fun getCustomBoolean(@BoolRes id: Int): Boolean {
    return getApp().resources.getBoolean(id)
}

/**
 * 为了扩展公共模块的取值，提供次方法
 * @param id Int
 * @return String
 */
fun getCustomString(@StringRes id: Int): String {
    return getApp().getString(id)
}

/**
 * 为了扩展公共模块的取值，提供次方法
 * @param id Int
 * @return Float
 */
fun getCustomDimension(@DimenRes id: Int): Float {
    return getApp().resources.getDimension(id)
}

/**
 * 为了扩展公共模块的取值，提供次方法
 * @param id Int
 * @return Int
 */
fun getCustomColor(@ColorRes id: Int): Int {
    return ContextCompat.getColor(getApp(), id)
}

/**
 * 为了扩展公共模块的取值，提供次方法
 * @param drawableId Int
 * @return Drawable?
 */
fun getCustomDrawable(@DrawableRes drawableId: Int): Drawable? {
    return ContextCompat.getDrawable(getApp(), drawableId)
}
