package com.renvitec.frame.annotation

/**
 *
 * 懒加载配置
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class LazyLoad(
        /**
         * 是否开启懒加载
         */
        val isLazyLoad: Boolean = false,
        /**
         * 首次启动的时候，内容是否应该立刻显示
         */
        val isContentVisibleWhenFirstIn: Boolean = true,
        /**
         * 如果开启了懒加载，所有的数据是否都需要懒加载
         */
        val alwaysLoadFirstDataInLazyLoadWhenVisible: Boolean = false
)
