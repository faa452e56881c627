/*
 * Adapts a callback to the Boolean-returning error hook: it passes the possibly null HttpInfo on
 * and always returns true.
 */
package com.renvitec.doctor.views.quik

import com.renvitec.net.base.HttpInfo

/**
 * @file ConsultingFastReplyViewModelLoadFastReplyWordsClosure.kt
 */
internal class ConsultingFastReplyViewModelLoadFastReplyWordsClosure(private val callBack: (HttpInfo?) -> Unit) : (HttpInfo?) -> Boolean {
    override fun invoke(p1: HttpInfo?): Boolean {
        callBack(p1)
        return true
    }
}
