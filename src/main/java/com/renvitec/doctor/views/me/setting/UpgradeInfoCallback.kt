/*
 * Callback that casts the incoming value to nullable UpgradeInfo and discards it, so null passes
 * and another type throws.
 */
package com.renvitec.doctor.views.me.setting

import com.renvitec.doctor.models.entity.UpgradeInfo

class UpgradeInfoCallback : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        onData(p1)
    }

    @Suppress("UNCHECKED_CAST")
    fun onData(data: Any?) {
        data as UpgradeInfo?
    }
}
