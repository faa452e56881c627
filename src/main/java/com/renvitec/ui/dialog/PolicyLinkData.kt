package com.renvitec.ui.dialog

/**
 * @description： 隐私协议外链数据
 */
data class PolicyLinkData(
    val dialogContentUrl:String?,
    var privatePolicyUrl:String?,
    var userFuncUrl:String?,
)
