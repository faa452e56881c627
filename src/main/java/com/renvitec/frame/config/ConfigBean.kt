/*
 * Holds the settings ConfigLoader copies from a host's annotations. Any field whose annotation is
 * absent keeps the default given here.
 */
package com.renvitec.frame.config

@Suppress("PropertyName")
class ConfigBean {

    var checkNetworkChange = false

    var registerEventBus = false

    /**
     * 是否使用状态栏占位View
     */
    var customStatusBarEnable = false

    /**
     * 是否开启懒加载
     */
    var lazyLoad = false

    /**
     * 如果开启了懒加载，所有的数据是否都需要懒加载
     */
    var alwaysLoadFirstDataInLazyLoadWhenVisible = false

    /**
     * 只取这个Id的View作为内容来进行lce动画的显示补
     */
    var lceContainerRootViewId = 0

    var statusBarBlack = false

    var umengName: String = ""

    /**
     * 默认允许截屏
     */
    var enableScreenShot: Boolean = true

    /**
     * Int.MAX_VALUE stays in place unless a WindowConfig asks for white or black, or gives a
     * non-empty color string.
     */
    var statusBarColor: Int = Int.MAX_VALUE
    /**
     * 状态栏占位View的背景色
     */
    var customStatusBarBackgroundColor: String = ""

    /**
     * 第一次加入的时候，内容是否应默认是可见的
     */
    var contentVisibleWhenFirstIn = true

    /**
     * 状态栏模式
     */
    var statusBarMode:EnumStatusBarMode=EnumStatusBarMode.NONE

}
