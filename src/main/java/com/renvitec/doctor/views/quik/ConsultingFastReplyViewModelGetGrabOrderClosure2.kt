/*
 * Wraps a success callback so that each grab-order result, a LockedOrder, is passed straight to
 * it, with nothing returned.
 */
package com.renvitec.doctor.views.quik

import com.renvitec.doctor.order.dto.LockedOrder

/**
 * @file ConsultingFastReplyViewModelGetGrabOrderClosure2.kt
 * @description 抢单成功时处理
 */
internal class ConsultingFastReplyViewModelGetGrabOrderClosure2(private val success:(LockedOrder)->Unit):Function1<LockedOrder,Unit>{
    override fun invoke(p1: LockedOrder) {
        success(p1)
    }
}
