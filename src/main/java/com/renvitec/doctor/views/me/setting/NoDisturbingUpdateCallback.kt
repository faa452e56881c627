/*
 * Callback that casts the incoming value to non-null Any and discards it, so only null throws.
 */
package com.renvitec.doctor.views.me.setting

class NoDisturbingUpdateCallback : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        onData(p1)
    }

    @Suppress("UNCHECKED_CAST")
    fun onData(data: Any?) {
        data as Any
    }
}
