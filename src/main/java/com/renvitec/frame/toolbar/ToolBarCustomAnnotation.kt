package com.renvitec.frame.toolbar

import com.renvitec.frame.toolbar.style.ToolBarStyle

/**
 * @desc 此注解用于配置 工具栏
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ToolBarCustomAnnotation(

        /**
         * 标题文字
         */
        val title:String = "",

        /**
         * 样式
         */
        val style: ToolBarStyle = ToolBarStyle.NORMAL,

        /**
         * 是否自定义返回按钮
         */
        val customBackPop:Boolean = false,

        /**
         * 工具栏背景颜色
         */
        val toolBarBackGroundColor: String = "",

        /**
         * 导航下分割线是否显示
         */
        val bottomLineVisible: Boolean = false

)
