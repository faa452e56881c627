package com.renvitec.base.entity

/**
 * 本地存储签名
 **/
// 用户信息
const val LOCAL_USER_INFO = "orgInfo"
