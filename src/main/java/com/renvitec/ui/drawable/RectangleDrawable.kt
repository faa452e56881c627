/*
 * Draws a ShapeDrawable filled with one paint color, with corners rounded from the constructor
 * arguments. init picks a radius for each corner, then getRoundRectShape packs the four radii into
 * the eight-value outer-radius array that RoundRectShape expects, with no inner cut-out.
 */
package com.renvitec.ui.drawable

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape

class RectangleDrawable constructor(
    backgroundColor: Int,
    isCircle: Boolean? = false,
    radius: Int? = null,
    leftTopRadius: Int? = null,
    rightTopRadius: Int? = null,
    rightBottomRadius: Int? = null,
    leftBottomRadius: Int? = null
) : ShapeDrawable() {

    init {
        paint.color = backgroundColor
        // A circle overrides every radius; otherwise the common radius overrides the per-corner ones.
        val t = if (isCircle == true) Int.MAX_VALUE else null

        // Example: radius = 8 and leftTopRadius = 20 gives 8 here; radius null and leftTopRadius
        // 20 gives 20; all null gives 0, a square corner.
        val leftTopRadiusSay =
            t ?: radius ?: leftTopRadius ?: 0

        val rightTopRadiusSay =
            t ?: radius ?: rightTopRadius ?: 0

        val rightBottomRadiusSay =
            t ?: radius ?: rightBottomRadius ?: 0

        val leftBottomRadiusSay =
            t ?: radius ?: leftBottomRadius ?: 0

        shape = getRoundRectShape(leftTopRadiusSay, rightTopRadiusSay, rightBottomRadiusSay, leftBottomRadiusSay)
    }

    private fun getRoundRectShape(
        leftTopRadius: Int,
        rightTopRadius: Int,
        rightBottomRadius: Int,
        leftBottomRadius: Int
    ): RoundRectShape {
        // Holds x and y radius pairs per corner in the order top-left, top-right, bottom-right,
        // bottom-left; entries stay 0 unless set below.
        val radius = FloatArray(8)
        // A zero or negative radius leaves its corner square.
        leftTopRadius.takeIf { it > 0 }?.let {
            radius[1] = it.toFloat()
            radius[0] = it.toFloat()
        }
        rightTopRadius.takeIf { it > 0 }?.let {
            radius[3] = it.toFloat()
            radius[2] = it.toFloat()
        }
        rightBottomRadius.takeIf { it > 0 }?.let {
            radius[5] = it.toFloat()
            radius[4] = it.toFloat()
        }
        leftBottomRadius.takeIf { it > 0 }?.let {
            radius[7] = it.toFloat()
            radius[6] = it.toFloat()
        }
        // Null inset and inner radii make a filled shape with no hole.
        return RoundRectShape(radius, null, null)
    }

}
