/*
 * Reads toolbar annotations from the runtime class of obj and writes their settings into a
 * ToolBarConfig in place. The four annotation types are checked in a fixed order (white, blue,
 * gray, custom), and each present one overwrites style unconditionally. Title, back button,
 * background and bottom line are written only when that annotation asks for them, so a class
 * carrying several annotations ends up with a mix in which later ones win. A setting whose flag is
 * false or whose title is empty leaves whatever the config already held.
 */
package com.renvitec.frame.toolbar.helper

import android.graphics.Color
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.renvitec.frame.R
import com.renvitec.frame.toolbar.BottomLineConfig
import com.renvitec.frame.toolbar.createIconItem
import com.renvitec.frame.toolbar.ToolBarBlueAnnotation
import com.renvitec.frame.toolbar.ToolBarConfig
import com.renvitec.frame.toolbar.ToolBarCustomAnnotation
import com.renvitec.frame.toolbar.ToolBarGrayAnnotation
import com.renvitec.frame.toolbar.ToolBarWhiteAnnotation
import com.renvitec.frame.toolbar.TitleConfig
import com.renvitec.frame.utils.getColor
import com.renvitec.frame.utils.getDrawable

object ToolBarAnnotationParse {
    /**
     * getAnnotation looks only at obj.javaClass, so the annotation must sit on the class of the
     * object passed in, not on a field or method.
     */
    fun parse(obj: Any, toolBarConfig: ToolBarConfig) {
        val whiteAnnotation = obj.javaClass.getAnnotation(ToolBarWhiteAnnotation::class.java)
        if (whiteAnnotation != null) {
            toolBarConfig.style = (whiteAnnotation.style)
            // TextUtils.isEmpty treats null and "" alike, so an empty title keeps any titleItem
            // already in the config; a non-empty one is drawn in white.
            if (!TextUtils.isEmpty(whiteAnnotation.title)) {
                toolBarConfig.titleItem = (
                    TitleConfig(
                        whiteAnnotation.title,
                        getColor(R.color.white)
                    )
                )
            }
            // The replacement back button always finishes the activity returned by ActivityUtils.getTopActivity(), not
            // necessarily the one holding obj.
            if (whiteAnnotation.customBackPop) {
                toolBarConfig.leftItem = (createIconItem().apply {
                    icon = getDrawable(R.mipmap.ic_back_arrow_white)
                    // The 18dp width is converted to pixels for the screen density, e.g. 54px at
                    // density 3.0.
                    width = SizeUtils.dp2px(18f)
                    onClickListener = {
                        ActivityUtils.getTopActivity().finish()
                    }
                })
            }
            // The annotation only switches the background on; the colour itself comes from a fixed
            // resource.
            if (whiteAnnotation.customToolBarBackGround) {
                toolBarConfig.backgroundColor = (getColor(R.color.color_18A2FF))
            }
            if (whiteAnnotation.bottomLineVisible) {
                // A default BottomLineConfig is attached; a false flag does not remove one already
                // set.
                toolBarConfig.bottomLine = (BottomLineConfig())
            }
        }
        // Blue mirrors the white branch and differs only in the background colour resource.
        val blueAnnotation = obj.javaClass.getAnnotation(ToolBarBlueAnnotation::class.java)
        if (blueAnnotation != null) {
            toolBarConfig.style = (blueAnnotation.style)
            if (!TextUtils.isEmpty(blueAnnotation.title)) {
                toolBarConfig.titleItem = (
                    TitleConfig(
                        blueAnnotation.title,
                        getColor(R.color.white)
                    )
                )
            }
            if (blueAnnotation.customBackPop) {
                toolBarConfig.leftItem = (createIconItem().apply {
                    icon = getDrawable(R.mipmap.ic_back_arrow_white)
                    width = SizeUtils.dp2px(18f)
                    onClickListener = {
                        ActivityUtils.getTopActivity().finish()
                    }
                })
            }
            if (blueAnnotation.customToolBarBackGround) {
                toolBarConfig.backgroundColor = (getColor(R.color.color_1492FF))
            }
            if (blueAnnotation.bottomLineVisible) {
                toolBarConfig.bottomLine = (BottomLineConfig())
            }
        }
        // Gray is the light variant: dark title colour, black back arrow and a white background.
        val grayAnnotation = obj.javaClass.getAnnotation(ToolBarGrayAnnotation::class.java)
        if (grayAnnotation != null) {
            toolBarConfig.style = (grayAnnotation.style)
            if (!TextUtils.isEmpty(grayAnnotation.title)) {
                toolBarConfig.titleItem = (
                    TitleConfig(
                        grayAnnotation.title,
                        getColor(R.color.gray_333333)
                    )
                )
            }
            if (grayAnnotation.customBackPop) {
                toolBarConfig.leftItem = (createIconItem().apply {
                    icon = getDrawable(R.mipmap.ic_back_arrow_black)
                    width = SizeUtils.dp2px(18f)
                    onClickListener = {
                        ActivityUtils.getTopActivity().finish()
                    }
                })
            }
            if (grayAnnotation.customToolBarBackGround) {
                toolBarConfig.backgroundColor = (getColor(R.color.white))
            }
            if (grayAnnotation.bottomLineVisible) {
                toolBarConfig.bottomLine = (BottomLineConfig())
            }
        }
        // Custom takes its background from a colour string instead of a boolean switch, so any
        // colour can be given.
        val customAnnotation = obj.javaClass.getAnnotation(ToolBarCustomAnnotation::class.java)
        if (customAnnotation != null) {
            toolBarConfig.style = (customAnnotation.style)
            if (!TextUtils.isEmpty(customAnnotation.title)) {
                toolBarConfig.titleItem = (
                    TitleConfig(
                        customAnnotation.title,
                        getColor(R.color.white)
                    )
                )
            }
            if (customAnnotation.customBackPop) {
                toolBarConfig.leftItem = (createIconItem().apply {
                    icon = getDrawable(R.mipmap.ic_back_arrow_white)
                    width = SizeUtils.dp2px(18f)
                    onClickListener = {
                        ActivityUtils.getTopActivity().finish()
                    }
                })
            }
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", e.g. "#FF0000"
            // gives opaque red.
            if (!TextUtils.isEmpty(customAnnotation.toolBarBackGroundColor)) {
                // 颜色字符串无法解析时忽略
                kotlin.runCatching {
                    toolBarConfig.backgroundColor = (Color.parseColor(customAnnotation.toolBarBackGroundColor))
                }
            }
            if (customAnnotation.bottomLineVisible) {
                toolBarConfig.bottomLine = (BottomLineConfig())
            }
        }
    }
}
