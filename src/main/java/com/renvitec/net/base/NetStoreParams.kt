package com.renvitec.net.base

/**
 * 网络存储相关的参数
 */
class NetStoreParams(var netStoreName: String? = null)
