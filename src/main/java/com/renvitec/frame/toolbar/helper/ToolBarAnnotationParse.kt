package com.renvitec.frame.toolbar.helper

import android.graphics.Color
import android.text.TextUtils
import com.blankj.utilcode.util.a
import com.blankj.utilcode.util.b1
import com.renvitec.frame.R
import com.renvitec.frame.toolbar.BottomLineConfig
import com.renvitec.frame.toolbar.ToolBarBackPopFactory
import com.renvitec.frame.toolbar.ToolBarBlueAnnotation
import com.renvitec.frame.toolbar.ToolBarConfig
import com.renvitec.frame.toolbar.ToolBarCustomAnnotation
import com.renvitec.frame.toolbar.ToolBarGrayAnnotation
import com.renvitec.frame.toolbar.ToolBarWhiteAnnotation
import com.renvitec.frame.toolbar.TitleConfig
import com.renvitec.frame.utils.ResUtils

object ToolBarAnnotationParse {
    /**
     * Applies the four toolbar annotations in a fixed order: white, blue, gray, then custom. Where
     * a class carries more than one, each later block overwrites the style, title, back button,
     * background and bottom line set by an earlier one.
     */
    fun parse(obj: Any, toolBarConfig: ToolBarConfig) {
        val whiteAnnotation = obj.javaClass.getAnnotation(ToolBarWhiteAnnotation::class.java)
        if (whiteAnnotation != null) {
            toolBarConfig.setStyle(whiteAnnotation.style)
            // An empty title leaves any title already on the config untouched instead of clearing
            // it.
            if (!TextUtils.isEmpty(whiteAnnotation.title)) {
                toolBarConfig.setTitle(
                    TitleConfig(
                        whiteAnnotation.title,
                        ResUtils.getColor(R.color.white)
                    )
                )
            }
            // The replacement back button always finishes the activity returned by a.P(), not
            // necessarily the one holding obj.
            if (whiteAnnotation.customBackPop) {
                toolBarConfig.setBackPop(ToolBarBackPopFactory.create().apply {
                    setIcon(ResUtils.getDrawable(R.mipmap.ic_back_arrow_white))
                    setIconSize(b1.b(18f))
                    setOnClick {
                        a.P().finish()
                    }
                })
            }
            // When the flag is false, no background is set here, so whatever the config already
            // held stays.
            if (whiteAnnotation.customToolBarBackGround) {
                toolBarConfig.setBackgroundColor(ResUtils.getColor(R.color.color_18A2FF))
            }
            // A false flag never removes a bottom line already on the config; it only skips adding
            // one.
            if (whiteAnnotation.bottomLineVisible) {
                toolBarConfig.setBottomLine(BottomLineConfig())
            }
        }
        val blueAnnotation = obj.javaClass.getAnnotation(ToolBarBlueAnnotation::class.java)
        if (blueAnnotation != null) {
            toolBarConfig.setStyle(blueAnnotation.style)
            if (!TextUtils.isEmpty(blueAnnotation.title)) {
                toolBarConfig.setTitle(
                    TitleConfig(
                        blueAnnotation.title,
                        ResUtils.getColor(R.color.white)
                    )
                )
            }
            if (blueAnnotation.customBackPop) {
                toolBarConfig.setBackPop(ToolBarBackPopFactory.create().apply {
                    setIcon(ResUtils.getDrawable(R.mipmap.ic_back_arrow_white))
                    setIconSize(b1.b(18f))
                    setOnClick {
                        a.P().finish()
                    }
                })
            }
            if (blueAnnotation.customToolBarBackGround) {
                toolBarConfig.setBackgroundColor(ResUtils.getColor(R.color.color_1492FF))
            }
            if (blueAnnotation.bottomLineVisible) {
                toolBarConfig.setBottomLine(BottomLineConfig())
            }
        }
        val grayAnnotation = obj.javaClass.getAnnotation(ToolBarGrayAnnotation::class.java)
        if (grayAnnotation != null) {
            // Gray is the only preset with a dark title colour and black back arrow, matching its
            // white background.
            toolBarConfig.setStyle(grayAnnotation.style)
            if (!TextUtils.isEmpty(grayAnnotation.title)) {
                toolBarConfig.setTitle(
                    TitleConfig(
                        grayAnnotation.title,
                        ResUtils.getColor(R.color.gray_333333)
                    )
                )
            }
            if (grayAnnotation.customBackPop) {
                toolBarConfig.setBackPop(ToolBarBackPopFactory.create().apply {
                    setIcon(ResUtils.getDrawable(R.mipmap.ic_back_arrow_black))
                    setIconSize(b1.b(18f))
                    setOnClick {
                        a.P().finish()
                    }
                })
            }
            if (grayAnnotation.customToolBarBackGround) {
                toolBarConfig.setBackgroundColor(ResUtils.getColor(R.color.white))
            }
            if (grayAnnotation.bottomLineVisible) {
                toolBarConfig.setBottomLine(BottomLineConfig())
            }
        }
        val customAnnotation = obj.javaClass.getAnnotation(ToolBarCustomAnnotation::class.java)
        if (customAnnotation != null) {
            toolBarConfig.setStyle(customAnnotation.style)
            if (!TextUtils.isEmpty(customAnnotation.title)) {
                toolBarConfig.setTitle(
                    TitleConfig(
                        customAnnotation.title,
                        ResUtils.getColor(R.color.white)
                    )
                )
            }
            if (customAnnotation.customBackPop) {
                toolBarConfig.setBackPop(ToolBarBackPopFactory.create().apply {
                    setIcon(ResUtils.getDrawable(R.mipmap.ic_back_arrow_white))
                    setIconSize(b1.b(18f))
                    setOnClick {
                        a.P().finish()
                    }
                })
            }
            // Color.parseColor accepts only forms such as "#RRGGBB" or "#AARRGGBB" and throws on
            // anything else, so a bad value falls back to the existing background.
            if (!TextUtils.isEmpty(customAnnotation.toolBarBackGroundColor)) {
                // 颜色字符串无法解析时忽略
                kotlin.runCatching {
                    toolBarConfig.setBackgroundColor(Color.parseColor(customAnnotation.toolBarBackGroundColor))
                }
            }
            if (customAnnotation.bottomLineVisible) {
                toolBarConfig.setBottomLine(BottomLineConfig())
            }
        }
    }
}
