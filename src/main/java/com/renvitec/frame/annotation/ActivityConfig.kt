/*
 * Marks an activity class with its setup options, which ConfigLoader reads at runtime through
 * reflection and copies into a ConfigBean. lceContainerRootViewId and statusBarMode are plain
 * ints, and StatusBarModeParser turns statusBarMode into an EnumStatusBarMode.
 */
package com.renvitec.frame.annotation

/**
 * RUNTIME retention is needed because ConfigLoader looks the annotation up with getAnnotation,
 * which finds only runtime-retained annotations.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ActivityConfig(

        /**
         * 友盟统计名字
         */
        val umengName: String = "",
        /**
         * 检查网络变化
         */
        val checkNetworkChange: Boolean = false,

        /**
         * 注册EventBus
         */
        val registerEventBus: Boolean = false,
        /**
         * 请用LoadingContentLayout为容器时使用，requireView需要是LoadingContentLayout的根视图，
         * 注意，如果调用reqStart，reqSuccess，reqFailed 等方法，必须组装成这样才能使用
         * <view class="LoadingContentLayout">
         *     <view id="rootViewId"/>
         * </view>
         */
        val lceContainerRootViewId: Int = 0,

        /**
         * 状态栏模式
         */
        val statusBarMode: Int = 0,
        /**
         * 是否使用状态栏占位View来实现全屏
         */
        val customStatusBarEnable: Boolean = false,
        /**
         * 状态栏占位View的背景色
         */
        val customStatusBarBackgroundColor: String = ""
)
