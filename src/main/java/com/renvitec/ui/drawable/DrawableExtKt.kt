/*
 * Builds a linear-gradient GradientDrawable, rectangle or oval, from one or more colors with an
 * optional stroke and a corner radius; any exception during setup yields a plain GradientDrawable
 * instead.
 */
package com.renvitec.ui.drawable

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

fun createRectangleDrawable(
    @ColorInt color: IntArray, @ColorInt strokeColor: Int? = null,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
    strokeWidth: Int = 0,
    isCircle: Boolean = false,
    radius: Float = 0F
): GradientDrawable {
    return try {
        val gradientDrawable = GradientDrawable()
        if (isCircle) {
            gradientDrawable.shape = GradientDrawable.OVAL
        } else {
            gradientDrawable.shape = GradientDrawable.RECTANGLE
        }
        // A single color is doubled into a two-stop gradient of the same color, which gives a
        // solid fill.
        if (color.size == 1) {
            gradientDrawable.colors = intArrayOf(color[0], color[0])
        } else {
            gradientDrawable.colors = color
        }
        gradientDrawable.orientation = orientation
        // No stroke is set unless a stroke color is given, and with the default width of 0 the
        // stroke has no width.
        if (strokeColor != null) {
            gradientDrawable.setStroke(strokeWidth, strokeColor)
        }
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.cornerRadius = radius
        gradientDrawable
    } catch (e: Exception) {
        GradientDrawable()
    }
}
