package com.renvitec.frame.annotation

/**
 *
 * 配置activity window的注解
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class WindowConfig(
        /**
         * 是否允许截屏，默认允许
         */
        val enableScreenShot: Boolean = true,
        /**
         * 白色状态栏，优先级最高
         */
        val statusBarWhite: Boolean = false,
        /**
         * 黑色状态栏,优先级次之
         */
        val statusBarBlack: Boolean = false,
        /**
         * 如果不是白色跟黑色，设置状态栏的颜色为color
         */
        val statusBarColor: String = "",
)
