package com.renvitec.ui.dialog

/**
 * @description： 隐私协议数据
 */
data class PolicyPropData(
    val title:String?,
    var detailTxt1:String?,
    var detailTxt2:String?,
)
