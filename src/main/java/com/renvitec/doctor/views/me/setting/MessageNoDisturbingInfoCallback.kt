/*
 * Callback that casts the incoming value to non-null MessageNoDisturbingInfo and discards it, so
 * null or another type throws.
 */
package com.renvitec.doctor.views.me.setting

import com.renvitec.doctor.models.entity.MessageNoDisturbingInfo

class MessageNoDisturbingInfoCallback : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        onData(p1)
    }

    @Suppress("UNCHECKED_CAST")
    fun onData(data: Any?) {
        data as MessageNoDisturbingInfo
    }
}
