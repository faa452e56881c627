package com.renvitec.doctor.mvvm.vm.entitys

import com.google.gson.JsonArray

/**
 * 订单收入说明（/me/order_desc）。
 */
data class OrderDescInfo(
    val orderDesc: JsonArray? = null
)
