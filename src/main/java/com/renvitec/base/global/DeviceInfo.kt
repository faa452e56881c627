/*
 * Lazily created singleton whose getters read brand, model and OS release from Build on every
 * access, giving an empty string where Build holds null.
 */
package com.renvitec.base.global

import android.os.Build

/**
 * 设备信息 (品牌、型号、系统版本)
 */
class DeviceInfo private constructor() {
    val deviceBrand: String get() = Build.BRAND ?: ""
    val deviceModel: String get() = Build.MODEL ?: ""
    val osVersion: String get() = Build.VERSION.RELEASE ?: ""

    companion object {
        private val holder by lazy { DeviceInfo() }

        @JvmStatic
        fun getInstance(): DeviceInfo = holder
    }
}
