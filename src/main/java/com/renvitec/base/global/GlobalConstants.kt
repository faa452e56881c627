package com.renvitec.base.global

/**
 * 全局常量
 */
object GlobalConstants {
    /** IM SDK 使用的 appid 类型: 0 主账号, 1 备用 */
    @JvmField
    var imSdkAppIdBackup: Int = 0
}
