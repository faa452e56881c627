/*
 * Callback for the fast-reply request holder: it casts its argument to FastReplyInfo, and a null
 * or other-typed argument makes the cast throw.
 */
package com.renvitec.doctor.views.quik

import com.renvitec.doctor.models.entity.FastReplyInfo

/**
 * @file FastReplyCallback.kt
 */
class FastReplyCallback() : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val quickReplyList = p1 as FastReplyInfo
    }
}
