package com.renvitec.base.entity

import androidx.annotation.Keep

/**
 * 用户信息
 */
@Keep
data class H5LocalUserInfo(
    val orgId: String,
    val orgName: String
)
