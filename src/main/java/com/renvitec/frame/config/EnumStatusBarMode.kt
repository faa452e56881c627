/*
 * Status bar mode that StatusBarModeParser derives from ActivityConfig.statusBarMode.
 */
package com.renvitec.frame.config

enum class EnumStatusBarMode {
    /**
     * 不做处理
     */
    NONE,
    /**
     * 深色
     */
    DARK,

    /**
     * 浅色
     */
    LIGHT

}
