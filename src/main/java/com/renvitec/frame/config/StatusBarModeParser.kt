package com.renvitec.frame.config

/**
 * ActivityConfig.statusBarMode: 0 none, 1 dark, 2 light; any other value means none.
 */
object StatusBarModeParser {
    /**
     * Indexes by enum order, so reordering EnumStatusBarMode changes what each stored number
     * means.
     */
    fun parse(mode: Int): EnumStatusBarMode = EnumStatusBarMode.values().getOrElse(mode) { EnumStatusBarMode.NONE }
}
