/*
 * Holds a dialog border as a color resource, a stroke width and a corner radius in pixels, with
 * obtain building one in a single call; DialogController.setBorder uses the same color for both
 * stroke and fill.
 */
package com.renvitec.ui.customdialog.base

import androidx.annotation.ColorRes

class BorderInterface {
    /**
     * 边界颜色
     */
    var borderColorResId = android.R.color.transparent

    /**
     * 边界宽度
     */
    var borderWidth = 0

    /**
     * 边界圆角半径
     */
    var borderRadius = 0f

    companion object {
        fun obtain(
            @ColorRes borderColorResId: Int,
            borderWidthPX: Int,
            borderRadiusPX: Float
        ): BorderInterface {
            val bi = BorderInterface()
            bi.borderColorResId = borderColorResId
            bi.borderWidth = borderWidthPX
            bi.borderRadius = borderRadiusPX
            return bi
        }
    }
}
