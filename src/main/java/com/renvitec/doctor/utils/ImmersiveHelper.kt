package com.renvitec.doctor.utils

import com.blankj.utilcode.util.BarUtils
import com.renvitec.doctor.binding.ActivityLoginBinding

/**
 * 沉浸式适配 of the login page: its top block is pushed below the status bar it draws under.
 */
object ImmersiveHelper {

    @JvmStatic
    fun adjust(binding: ActivityLoginBinding) {
        val top = binding.layoutTop
        // Adds to the current top padding, so calling twice pushes the block down twice.
        top.setPadding(top.paddingLeft, top.paddingTop + BarUtils.getStatusBarHeight(), top.paddingRight, top.paddingBottom)
    }
}
