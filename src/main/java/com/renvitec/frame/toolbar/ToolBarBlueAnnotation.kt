package com.renvitec.frame.toolbar

import com.renvitec.frame.toolbar.style.ToolBarStyle

/**
 * @desc 蓝色背景通用配置
 *
 *
 * bottomLineVisible: 导航栏下面是否有分隔横线,默认：否。
 *
 * //以下两个字段 一起设置
 * customBackPop: 是否自定义返回按钮，默认：否。
 * customToolBarBackGround: 是否自定义标题栏背景，默认：是。
 *
 * style: 标题文字样式，默认：普通文字。
 * title: 标题文字
 *
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ToolBarBlueAnnotation(

        val bottomLineVisible: Boolean = false,
        val customBackPop: Boolean = false,
        val customToolBarBackGround:Boolean = true,
        val style: ToolBarStyle = ToolBarStyle.NORMAL,
        val title:String = ""

)
