package com.renvitec.doctor.mvvm.vm.entitys

/**
 * 启动时登录检查（/medicalprovider/account/login-check）：status 为 "0" 表示仍在登录，
 * hospitalIds 是医生所在的机构。
 */
data class LoginStateInfo(
    val status: String? = null,
    val hospitalIds: List<String>? = null
)
