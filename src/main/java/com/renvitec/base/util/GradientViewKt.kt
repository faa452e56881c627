/*
 * Puts a full-width view at the back of this ViewGroup, painted with a white-to-transparent
 * gradient from top to bottom, so content above it appears to fade in.
 */
package com.renvitec.base.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import com.renvitec.ui.utils.dp

/**
 *
 * @Description: 渐变遮罩
 */

fun ViewGroup.addGradientBackground(
    backGroundViewHeight: Int = 150
) {

    val linearLayout = View(context)

    // The height is backGroundViewHeight run through dp(), so the default 150 goes in as 150.dp().
    linearLayout.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        backGroundViewHeight.dp()
    )
    val drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        colors = intArrayOf(Color.WHITE, Color.TRANSPARENT)
        gradientType = GradientDrawable.LINEAR_GRADIENT
        orientation = GradientDrawable.Orientation.TOP_BOTTOM
    }

    linearLayout.background = drawable
    // Index 0 makes this the first child, drawn beneath every later child.
    addView(linearLayout, 0)
}
