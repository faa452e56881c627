/*
 * Named shortcuts that resolve this module's shared color resources through getColor, plus a
 * parser for color strings that carry a separate alpha part. Each shortcut is a single lookup of
 * one fixed resource id. getCustomArgbColor accepts either a plain color string or the form
 * "#RRGGBB-AA", and falls back to defaultColor on empty, malformed or over-split input.
 */
package com.renvitec.ui.utils

import android.graphics.Color
import android.text.TextUtils

import com.renvitec.ui.R

/**
 * 分割线颜色
 */
fun getColorByComDivider(): Int {
    return getColor(R.color.color_wm_com_divider)
}

/**
 * 边框颜色
 */
fun getColorByComBorder(): Int {

    return getColor(R.color.color_wm_com_border_divider)
}

/**
 * 标题的深黑英色
 */
fun getBlackColorByComHeader(): Int {
    return getColor(R.color.color_wm_com_header)
}

/**
 * 通用黑色字体颜色
 */
fun getBlackColorByComBody(): Int {
    return getColor(R.color.color_wm_com_body)
}

/**
 * 通用浅黑色字体颜色
 */
fun getBlackColorByComLight(): Int {
    return getColor(R.color.color_wm_com_body_light)
}

/**
 * 深灰色
 */
fun getDeepGreyColor(): Int {
    return getColor(R.color.deep_grey)
}


/**
 * 主体蓝色
 */
fun getThemeBlueColor(): Int {
    return getColor(R.color.color_wm_com_theme)
}

/**
 * 浅灰色
 */
fun getLightBlackColor(): Int {
    return getColor(R.color.color_999999)
}

/**
 * 透明颜色
 */
fun getTransparent(): Int {
    return getColor(R.color.transparent)
}

/**
 * 白色
 */
fun getWhiteColor(): Int {
    return getColor(R.color.white)
}

/**
 * 黑色
 */
fun getBlackColor(): Int {
    return getColor(R.color.black)
}


/***
 * 获取带有透明度的颜色
 *
 * @param colorString   "rgb"的颜色 为null是---》默认颜色
 * @param defaultColor  默认颜色 ARGB
 * @return 包含透明度的颜色
 *
 * 格式为"RGB-透明度", 不包含透明度的按照原先的方式进行解析，颜色不合法使用默认色
 */
fun getCustomArgbColor(colorString: String?, defaultColor: Int = 0): Int {
    if (TextUtils.isEmpty(colorString)) {
        return defaultColor

    }

    try {

        val colors: List<String> = colorString!!.split("-")
        // 不包含透明度的按照原先的方式进行解析
        if (colors.size == 1) {
            return Color.parseColor(colors[0])

        } else if (colors.size == 2) {
            // Moves the alpha part in front of the six characters after the leading one, so
            // "#FF0000-80" becomes "#80FF0000"; a first part shorter than seven characters throws
            // and ends at the default.
            return Color.parseColor("#" + colors[1] + (colors[0]).substring(1, 7))

        }
    } catch (e: Exception) {
    }

    return defaultColor
}
