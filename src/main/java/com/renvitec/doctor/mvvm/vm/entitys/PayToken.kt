package com.renvitec.doctor.mvvm.vm.entitys

/**
 * 钱包支付令牌（/me/pay）：令牌与其过期时间（毫秒）。
 */
data class PayToken(
    val weimaipayToken: String = "",
    val expiredDateTime: Long = 0
)
