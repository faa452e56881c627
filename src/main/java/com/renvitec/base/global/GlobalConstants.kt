package com.renvitec.base.global

/**
 * 全局常量
 */
object GlobalConstants {
    /** The SDKAppID the IM SDK is set up with: the one the user-signature answer names (0 before the first). */
    @JvmField
    var imSdkAppIdBackup: Int = 0
}
